package com.mirebex.ia.docker.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContainerBuildConfigurationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContainerBuildConfigurationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ConfigurationBuildBegin" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="BuildStatus" type="{}BuildStatusType"/>
 *         &lt;element name="ConfigurationBuildEnd" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="nameOfContainerConfiguration" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContainerBuildConfigurationType", propOrder = {
    "configurationBuildBegin",
    "buildStatus",
    "configurationBuildEnd"
})
public class ContainerBuildConfigurationType {

    // Begin and end markers are free text. Nothing here parses them as times or compares them. The
    // propOrder places BuildStatus between them, matching the schema sequence.
    @XmlElement(name = "ConfigurationBuildBegin", required = true)
    public String configurationBuildBegin;
    // One BuildStatus per configuration. Its message groups hold the results for this
    // configuration alone.
    @XmlElement(name = "BuildStatus", required = true)
    public BuildStatusType buildStatus;
    @XmlElement(name = "ConfigurationBuildEnd", required = true)
    public String configurationBuildEnd;
    // This is written as an attribute of ContainerBuildConfiguration, not as a child element. It
    // has no required flag, so it may be absent and then stays null after reading. anySimpleType
    // keeps the value as raw text.
    @XmlAttribute(name = "nameOfContainerConfiguration")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfContainerConfiguration;

    /**
     * Gets the value of the configurationBuildBegin property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigurationBuildBegin() {
        return configurationBuildBegin;
    }

    /**
     * Sets the value of the configurationBuildBegin property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigurationBuildBegin(String value) {
        this.configurationBuildBegin = value;
    }

    /**
     * Gets the value of the buildStatus property.
     * 
     * @return
     *     possible object is
     *     {@link BuildStatusType }
     *     
     */
    public BuildStatusType getBuildStatus() {
        return buildStatus;
    }

    /**
     * Sets the value of the buildStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link BuildStatusType }
     *     
     */
    public void setBuildStatus(BuildStatusType value) {
        this.buildStatus = value;
    }

    /**
     * Gets the value of the configurationBuildEnd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigurationBuildEnd() {
        return configurationBuildEnd;
    }

    /**
     * Sets the value of the configurationBuildEnd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigurationBuildEnd(String value) {
        this.configurationBuildEnd = value;
    }

    /**
     * Gets the value of the nameOfContainerConfiguration property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameOfContainerConfiguration() {
        return nameOfContainerConfiguration;
    }

    /**
     * Sets the value of the nameOfContainerConfiguration property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameOfContainerConfiguration(String value) {
        this.nameOfContainerConfiguration = value;
    }

}
