package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

/**
 * Allowed values of one command argument; the subclass follows the argument's type.
 */
public abstract class ArgValue implements Serializable {
}
