package com.mirebex.ia.vapp.datastructures.interfaces;

/**
 * The root of an appliance's system tree; it is never a child of another node.
 */
public interface VirtualApplianceEntity extends VirtualSystemEntity {
}
