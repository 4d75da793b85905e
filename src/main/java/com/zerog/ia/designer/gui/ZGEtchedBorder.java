package com.zerog.ia.designer.gui;

import javax.swing.border.EtchedBorder;

/**
 * The designer's etched border around a group of settings.
 */
public class ZGEtchedBorder extends EtchedBorder {
}
