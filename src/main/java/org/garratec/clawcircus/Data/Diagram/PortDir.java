/*
 * Direction of a Port; Link uses it to choose between source and destination.
 */
package org.garratec.clawcircus.Data.Diagram;

public enum PortDir {
	INPUT, OUTPUT;
}
