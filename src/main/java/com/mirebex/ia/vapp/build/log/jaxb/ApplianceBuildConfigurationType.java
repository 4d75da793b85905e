/*
 * JAXB binding for one configuration's entry in the appliance build log. With FIELD access, JAXB
 * writes and reads the public fields rather than the getters and setters, and propOrder fixes the
 * order of the three elements.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * One configuration's build: ConfigurationBuildBegin, BuildStatus, ConfigurationBuildEnd, and the
 * configuration's name as an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildConfigurationType", propOrder = {
    "configurationBuildBegin",
    "buildStatus",
    "configurationBuildEnd"
})
public class ApplianceBuildConfigurationType {

    // required marks the element as mandatory in the schema; the field itself still starts null
    // until it is set.
    @XmlElement(name = "ConfigurationBuildBegin", required = true)
    public String configurationBuildBegin;
    @XmlElement(name = "BuildStatus", required = true)
    public BuildStatusType buildStatus;
    @XmlElement(name = "ConfigurationBuildEnd", required = true)
    public String configurationBuildEnd;
    // Written as an attribute of the configuration element, not as a child element; anySimpleType
    // accepts any text.
    @XmlAttribute(name = "nameOfApplianceConfiguration")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfApplianceConfiguration;

    public String getConfigurationBuildBegin() {
        return configurationBuildBegin;
    }

    public void setConfigurationBuildBegin(String value) {
        this.configurationBuildBegin = value;
    }

    public BuildStatusType getBuildStatus() {
        return buildStatus;
    }

    public void setBuildStatus(BuildStatusType value) {
        this.buildStatus = value;
    }

    public String getConfigurationBuildEnd() {
        return configurationBuildEnd;
    }

    public void setConfigurationBuildEnd(String value) {
        this.configurationBuildEnd = value;
    }

    public String getNameOfApplianceConfiguration() {
        return nameOfApplianceConfiguration;
    }

    public void setNameOfApplianceConfiguration(String value) {
        this.nameOfApplianceConfiguration = value;
    }

}
