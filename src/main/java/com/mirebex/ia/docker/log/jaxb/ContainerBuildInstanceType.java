package com.mirebex.ia.docker.log.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContainerBuildInstanceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContainerBuildInstanceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BuildBegin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ContainerBuildConfiguration" type="{}ContainerBuildConfigurationType" maxOccurs="unbounded"/>
 *         &lt;element name="OtherErrors" type="{}OtherErrorsType" minOccurs="0"/>
 *         &lt;element name="BuildEnd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="nameOfProject" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="pathOfProjectFile" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainerBuildInstanceType", propOrder = {
    "buildBegin",
    "containerBuildConfiguration",
    "otherErrors",
    "buildEnd"
})
public class ContainerBuildInstanceType {

    // Element order follows propOrder: BuildBegin, then every ContainerBuildConfiguration, then
    // the optional OtherErrors, then BuildEnd.
    @XmlElement(name = "BuildBegin", required = true)
    public String buildBegin;
    // The schema allows one or more ContainerBuildConfiguration elements. Each list entry is
    // written as its own element, with no wrapper around the group. JAXB fills this field directly
    // when reading, so there is no setter.
    @XmlElement(name = "ContainerBuildConfiguration", required = true)
    public List<ContainerBuildConfigurationType> containerBuildConfiguration;
    // Optional (minOccurs 0 in the schema). When null, no OtherErrors element is written.
    @XmlElement(name = "OtherErrors")
    public OtherErrorsType otherErrors;
    @XmlElement(name = "BuildEnd", required = true)
    public String buildEnd;
    // nameOfProject and pathOfProjectFile are attributes of ContainerBuildInstance. Either may be
    // missing, and a missing one reads back as null.
    @XmlAttribute(name = "nameOfProject")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfProject;
    @XmlAttribute(name = "pathOfProjectFile")
    @XmlSchemaType(name = "anySimpleType")
    public String pathOfProjectFile;

    /**
     * Gets the value of the buildBegin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildBegin() {
        return buildBegin;
    }

    /**
     * Sets the value of the buildBegin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildBegin(String value) {
        this.buildBegin = value;
    }

    /**
     * Gets the value of the containerBuildConfiguration property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the containerBuildConfiguration property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContainerBuildConfiguration().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContainerBuildConfigurationType }
     * 
     * 
     */
    public List<ContainerBuildConfigurationType> getContainerBuildConfiguration() {
        // Created on first access so callers can always add to the result. A document with no
        // configurations therefore yields an empty list here rather than null. The returned list
        // is the field itself, so changes show up when marshalling.
        if (containerBuildConfiguration == null) {
            containerBuildConfiguration = new ArrayList<ContainerBuildConfigurationType>();
        }
        return this.containerBuildConfiguration;
    }

    /**
     * Gets the value of the otherErrors property.
     * 
     * @return
     *     possible object is
     *     {@link OtherErrorsType }
     *     
     */
    public OtherErrorsType getOtherErrors() {
        return otherErrors;
    }

    /**
     * Sets the value of the otherErrors property.
     * 
     * @param value
     *     allowed object is
     *     {@link OtherErrorsType }
     *     
     */
    public void setOtherErrors(OtherErrorsType value) {
        this.otherErrors = value;
    }

    /**
     * Gets the value of the buildEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildEnd() {
        return buildEnd;
    }

    /**
     * Sets the value of the buildEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildEnd(String value) {
        this.buildEnd = value;
    }

    /**
     * Gets the value of the nameOfProject property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameOfProject() {
        return nameOfProject;
    }

    /**
     * Sets the value of the nameOfProject property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameOfProject(String value) {
        this.nameOfProject = value;
    }

    /**
     * Gets the value of the pathOfProjectFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPathOfProjectFile() {
        return pathOfProjectFile;
    }

    /**
     * Sets the value of the pathOfProjectFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPathOfProjectFile(String value) {
        this.pathOfProjectFile = value;
    }

}
