package com.welritro.editetxtvalidators;

import android.widget.EditText;

/**
 * Class which returns true if and only if all contained {@link Validator} {@link Validator#check(EditText)} methods return true
 **/
public class AndValidator extends OrValidator
{

	public AndValidator()
	{
		super();
	}

	public AndValidator( String errorMessage )
	{
		super( errorMessage );
	}

	public boolean check(EditText editText)
	{
		boolean checkResult = true;
		for( Validator validator : this.validators )
		{
			try
			{
				if( !validator.check( editText ) )
				{
					checkResult = false;
					this.failedMessage = validator.getErrorMessage( editText );
					break;
				}
			} 
			catch( Exception ex )
			{
				ex.printStackTrace();
				this.failedMessage = validator.getErrorMessage( editText );
				checkResult = false;
				break;
			}
		}

		return checkResult;
	}
}
