/*
 * Wraps a single value of type T, read back through getContent.
 */
package de.melreza.sze.sims.messaging.interfaces;

public interface ISimsMessageProperty<T> {
	T getContent();
}
