/*
 * Binds a single required Errors group for JAXB, for build errors tied to no appliance
 * configuration. Its accessors only read or replace that group object.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Errors of the build that belong to no configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OtherErrorsType", propOrder = {
    "errors"
})
public class OtherErrorsType {

    @XmlElement(name = "Errors", required = true)
    public MessagesType errors;

    public MessagesType getErrors() {
        return errors;
    }

    public void setErrors(MessagesType value) {
        this.errors = value;
    }

}
