package com.mirebex.ia.docker.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContainerBuildLogType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContainerBuildLogType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ContainerBuildInstance" type="{}ContainerBuildInstanceType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="created" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainerBuildLogType", propOrder = {
    "containerBuildInstance"
})
@XmlRootElement(name = "ContainerBuildLog")
public class ContainerBuildLogType {

    // This class is the document root, ContainerBuildLog in no namespace, so it marshals directly
    // without a JAXBElement wrapper. Exactly one build instance per log; the schema has no list
    // here.
    @XmlElement(name = "ContainerBuildInstance", required = true)
    public ContainerBuildInstanceType containerBuildInstance;
    // created is an attribute of the root element, kept as raw text with no date parsing.
    @XmlAttribute(name = "created")
    @XmlSchemaType(name = "anySimpleType")
    public String created;

    /**
     * Gets the value of the containerBuildInstance property.
     * 
     * @return
     *     possible object is
     *     {@link ContainerBuildInstanceType }
     *     
     */
    public ContainerBuildInstanceType getContainerBuildInstance() {
        return containerBuildInstance;
    }

    /**
     * Sets the value of the containerBuildInstance property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContainerBuildInstanceType }
     *     
     */
    public void setContainerBuildInstance(ContainerBuildInstanceType value) {
        this.containerBuildInstance = value;
    }

    /**
     * Gets the value of the created property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreated() {
        return created;
    }

    /**
     * Sets the value of the created property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreated(String value) {
        this.created = value;
    }

}
