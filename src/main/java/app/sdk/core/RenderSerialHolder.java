/*
 * Holds only a fixed serialVersionUID constant and has no other state or behavior.
 */
package app.sdk.core;

public class RenderSerialHolder {

	private static final long serialVersionUID = 7234796519009099506L;
}
