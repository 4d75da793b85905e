/*
 * JAXB binding for a whole appliance build in the log, holding its configurations in a list that
 * the getter creates on demand. FIELD access binds the public fields directly, and propOrder keeps
 * BuildBegin first and BuildEnd last.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * One appliance build: BuildBegin, every ApplianceBuildConfiguration, the optional OtherErrors,
 * then BuildEnd; the project's name and file path as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildInstanceType", propOrder = {
    "buildBegin",
    "applianceBuildConfiguration",
    "otherErrors",
    "buildEnd"
})
public class ApplianceBuildInstanceType {

    @XmlElement(name = "BuildBegin", required = true)
    public String buildBegin;
    // The list has no setter: callers add to the list the getter returns, and unmarshalling fills
    // the field itself.
    @XmlElement(name = "ApplianceBuildConfiguration", required = true)
    public List<ApplianceBuildConfigurationType> applianceBuildConfiguration;
    // Not required, so it may stay null; JAXB then leaves the OtherErrors element out.
    @XmlElement(name = "OtherErrors")
    public OtherErrorsType otherErrors;
    @XmlElement(name = "BuildEnd", required = true)
    public String buildEnd;
    // The project's name and file path are attributes of the instance element, not child elements.
    @XmlAttribute(name = "nameOfProject")
    @XmlSchemaType(name = "anySimpleType")
    public String nameOfProject;
    @XmlAttribute(name = "pathOfProjectFile")
    @XmlSchemaType(name = "anySimpleType")
    public String pathOfProjectFile;

    public String getBuildBegin() {
        return buildBegin;
    }

    public void setBuildBegin(String value) {
        this.buildBegin = value;
    }

    /**
     * The live list, created on first access; add to it to add a configuration.
     */
    public List<ApplianceBuildConfigurationType> getApplianceBuildConfiguration() {
        // A fresh instance holds null here, but the getter never returns null; an empty list
        // writes no ApplianceBuildConfiguration elements.
        if (applianceBuildConfiguration == null) {
            applianceBuildConfiguration = new ArrayList<ApplianceBuildConfigurationType>();
        }
        return this.applianceBuildConfiguration;
    }

    public OtherErrorsType getOtherErrors() {
        return otherErrors;
    }

    public void setOtherErrors(OtherErrorsType value) {
        this.otherErrors = value;
    }

    public String getBuildEnd() {
        return buildEnd;
    }

    public void setBuildEnd(String value) {
        this.buildEnd = value;
    }

    public String getNameOfProject() {
        return nameOfProject;
    }

    public void setNameOfProject(String value) {
        this.nameOfProject = value;
    }

    public String getPathOfProjectFile() {
        return pathOfProjectFile;
    }

    public void setPathOfProjectFile(String value) {
        this.pathOfProjectFile = value;
    }

}
