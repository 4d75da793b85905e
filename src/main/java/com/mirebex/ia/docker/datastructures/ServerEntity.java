package com.mirebex.ia.docker.datastructures;

import com.zerog.ia.script.AbstractScriptObject;

/**
 * Declares no fields or methods of its own.
 */
public class ServerEntity extends AbstractScriptObject
{
}
