/*
 * Maps the build log's root element for JAXB. With field access the public fields carry the XML
 * bindings themselves, so the getters and setters only read or replace them. The log holds one
 * build-instance element and a created attribute kept as plain text.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element ApplianceBuildLog: one ApplianceBuildInstance and a created attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplianceBuildLogType", propOrder = {
    "applianceBuildInstance"
})
@XmlRootElement(name = "ApplianceBuildLog")
public class ApplianceBuildLogType {

    @XmlElement(name = "ApplianceBuildInstance", required = true)
    public ApplianceBuildInstanceType applianceBuildInstance;
    // The creation time is mapped to anySimpleType and stored as an unparsed string, so no date
    // format is checked or enforced here.
    @XmlAttribute(name = "created")
    @XmlSchemaType(name = "anySimpleType")
    public String created;

    public ApplianceBuildInstanceType getApplianceBuildInstance() {
        return applianceBuildInstance;
    }

    public void setApplianceBuildInstance(ApplianceBuildInstanceType value) {
        this.applianceBuildInstance = value;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String value) {
        this.created = value;
    }

}
