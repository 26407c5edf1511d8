package com.welritro.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenrano.stickfigurelibrary.R;
import com.welritro.editetxtvalidators.AndValidator;
import com.welritro.editetxtvalidators.Validator;

/**
 * A file name field. isValid() runs its validators over the text and shows the failing one's
 * message as the field's error. An empty field passes: the dialogs check emptiness themselves.
 */
public class ExtEditText extends EditText
{
	private final AndValidator validator = new AndValidator();

	public ExtEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		validator.enqueue(new Validator(context.getString(R.string.dialog_filename_notvalid))
		{
			@Override
			public boolean check(EditText editText)
			{
				// No path separator, no "." or "..", and none of the characters a file name may
				// not hold.
				String name = editText.getText().toString().trim();
				return !name.equals(".") && !name.equals("..") && !name.matches("(?s).*[\\\\/:*?\"<>|].*");
			}
		});
	}

	public boolean isValid()
	{
		if (validator.check(this))
		{
			setError(null);
			return true;
		}
		setError(validator.getErrorMessage(this));
		return false;
	}
}
