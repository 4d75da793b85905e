package com.mirebex.ia.docker.log.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.mirebex.ia.docker.log.jaxb package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace URI is empty because the schema elements are unqualified. This name must match
     * the bare root element ContainerBuildLog.
     */
    private final static QName _ContainerBuildLog_QNAME = new QName("", "ContainerBuildLog");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.mirebex.ia.docker.log.jaxb
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ContainerBuildLogType }
     * 
     */
    public ContainerBuildLogType createContainerBuildLogType() {
        // JAXBContext finds these methods through the XmlRegistry annotation. They only call the
        // no-argument constructors, so every field starts null and every list starts absent.
        return new ContainerBuildLogType();
    }

    /**
     * Create an instance of {@link MessagesType }
     * 
     */
    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    /**
     * Create an instance of {@link OtherErrorsType }
     * 
     */
    public OtherErrorsType createOtherErrorsType() {
        return new OtherErrorsType();
    }

    /**
     * Create an instance of {@link ContainerBuildInstanceType }
     * 
     */
    public ContainerBuildInstanceType createContainerBuildInstanceType() {
        return new ContainerBuildInstanceType();
    }

    /**
     * Create an instance of {@link ContainerBuildConfigurationType }
     * 
     */
    public ContainerBuildConfigurationType createContainerBuildConfigurationType() {
        return new ContainerBuildConfigurationType();
    }

    /**
     * Create an instance of {@link BuildStatusType }
     * 
     */
    public BuildStatusType createBuildStatusType() {
        return new BuildStatusType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ContainerBuildLogType }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "", name = "ContainerBuildLog")
    public JAXBElement<ContainerBuildLogType> createContainerBuildLog(ContainerBuildLogType value) {
        // The null scope marks ContainerBuildLog as a global element. ContainerBuildLogType
        // already carries the same root name, so this wrapper is needed only where an explicit
        // JAXBElement is wanted.
        return new JAXBElement<ContainerBuildLogType>(_ContainerBuildLog_QNAME, ContainerBuildLogType.class, null, value);
    }

}
