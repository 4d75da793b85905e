/*
 * Registers the build log's bound classes with JAXB through @XmlRegistry, so a context made for
 * this package knows each of them. Each factory method returns a new instance whose fields all
 * start as null, because none of these classes initialises its fields.
 */
package com.mirebex.ia.vapp.build.log.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the appliance build log's element objects.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ApplianceBuildLogType createApplianceBuildLogType() {
        return new ApplianceBuildLogType();
    }

    public MessagesType createMessagesType() {
        return new MessagesType();
    }

    public OtherErrorsType createOtherErrorsType() {
        return new OtherErrorsType();
    }

    public ApplianceBuildInstanceType createApplianceBuildInstanceType() {
        return new ApplianceBuildInstanceType();
    }

    public ApplianceBuildConfigurationType createApplianceBuildConfigurationType() {
        return new ApplianceBuildConfigurationType();
    }

    public BuildStatusType createBuildStatusType() {
        return new BuildStatusType();
    }

}
