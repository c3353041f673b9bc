/*
 * Empty abstract base type that declares no state or behaviour.
 */
package com.obratia.core.videoplayer;

public abstract class PlayerBase
{
}
