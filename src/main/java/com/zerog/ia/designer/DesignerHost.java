package com.zerog.ia.designer;

/**
 * The designer window that shows task pages.
 */
public interface DesignerHost {
}
