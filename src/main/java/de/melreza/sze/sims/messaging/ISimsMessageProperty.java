/*
 * Wraps one value of a message property; the content may be null.
 */
package de.melreza.sze.sims.messaging;

public interface ISimsMessageProperty<T> {
	T getContent();	
}
