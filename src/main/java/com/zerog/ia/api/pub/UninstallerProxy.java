package com.zerog.ia.api.pub;

/**
 * What the uninstaller runtime hands to {@link CustomCodeAction#uninstall(UninstallerProxy)}.
 */
public class UninstallerProxy {
}
