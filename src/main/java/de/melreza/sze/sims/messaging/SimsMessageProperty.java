package de.melreza.sze.sims.messaging;

public class SimsMessageProperty<T> implements ISimsMessageProperty{
	
	private T content;
	
	public SimsMessageProperty(T content){
		this.content = content;
	}

	@Override
	public T getContent() {
		return content;
	}
	
}
