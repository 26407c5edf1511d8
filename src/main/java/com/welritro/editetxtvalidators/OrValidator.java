package com.welritro.editetxtvalidators;

import android.widget.EditText;

import java.util.ArrayList;

/**
 * Class which returns true if at least one of the contained {@link Validator} {@link Validator#check(EditText)} methods returns true
 **/
public class OrValidator extends Validator
{
	protected ArrayList<Validator> validators = new ArrayList<Validator>();

	/**
	 * The message of the validator that failed, set by a subclass's check.
	 **/
	protected String failedMessage;

	public OrValidator()
	{
		super( null );
	}

	public OrValidator( String errorMessage )
	{
		super( errorMessage );
	}

	public void enqueue( Validator validator )
	{
		validators.add( validator );
	}

	public boolean check(EditText editText)
	{
		for( Validator validator : this.validators )
		{
			if( validator.check( editText ) )
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public String getErrorMessage(EditText editText)
	{
		return ( failedMessage != null ) ? failedMessage : super.getErrorMessage( editText );
	}
}
