/*
 * Binds one configuration's build outcome for JAXB: a status text followed by four message groups.
 * They are written in the propOrder sequence Status, FatalErrors, Errors, Warnings, Infos. Field
 * access puts the bindings on the public fields, and each accessor only reads or replaces one of
 * them.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A configuration's Status and its FatalErrors, Errors, Warnings and Infos messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BuildStatusType", propOrder = {
    "status",
    "fatalErrors",
    "errors",
    "warnings",
    "infos"
})
public class BuildStatusType {

    // Status is free text, so nothing here limits it to particular words such as Succeeded or
    // Failed.
    @XmlElement(name = "Status", required = true)
    public String status;
    // Each severity has its own MessagesType object. The setters replace the whole group, and
    // single messages are added through that group's lazily created getMessage list.
    @XmlElement(name = "FatalErrors", required = true)
    public MessagesType fatalErrors;
    @XmlElement(name = "Errors", required = true)
    public MessagesType errors;
    @XmlElement(name = "Warnings", required = true)
    public MessagesType warnings;
    @XmlElement(name = "Infos", required = true)
    public MessagesType infos;

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public MessagesType getFatalErrors() {
        return fatalErrors;
    }

    public void setFatalErrors(MessagesType value) {
        this.fatalErrors = value;
    }

    public MessagesType getErrors() {
        return errors;
    }

    public void setErrors(MessagesType value) {
        this.errors = value;
    }

    public MessagesType getWarnings() {
        return warnings;
    }

    public void setWarnings(MessagesType value) {
        this.warnings = value;
    }

    public MessagesType getInfos() {
        return infos;
    }

    public void setInfos(MessagesType value) {
        this.infos = value;
    }

}
