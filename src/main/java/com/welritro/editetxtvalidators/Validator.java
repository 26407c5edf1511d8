package com.welritro.editetxtvalidators;

import android.widget.EditText;

public abstract class Validator
{
	protected String errorMessage;

	/**
	 * Creates a new instance of this class with the given error message 
	 **/
	public Validator(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * The error message to be set on the {@link EditText} if {@link #check(EditText)} returns false.
	 **/
	public String getErrorMessage(EditText editText)
	{
		return this.errorMessage;
	}

	/**
	 * Checks the given editText and returns true if the validation succeeded, false if not.
	 **/
	public abstract boolean check(EditText editText);
	
}
