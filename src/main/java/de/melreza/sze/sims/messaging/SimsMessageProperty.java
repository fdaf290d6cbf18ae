/*
 * Holds one property value fixed at construction; the content may be null and is returned
 * unchanged.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;

public class SimsMessageProperty<T> implements ISimsMessageProperty<T>{
	
	private T content;
	
	public SimsMessageProperty(T content){
		this.content = content;
	}

	@Override
	public T getContent() {
		return content;
	}
	
}
