package co.prirotro.core.net.ezugi.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped envelope of the provider's REST replies: the payload under result, and a provider
 * error message under error.
 */
public class EzugiResponse<T>
{

	@SerializedName("result")
	public final T result;

	@SerializedName("error")
	public final String error;

	public EzugiResponse(final T result,
	                     final String error)
	{
		this.result = result;
		this.error = error;
	}

	/**
	 * True when the reply carries an error message, whatever result holds.
	 */
	public boolean hasError()
	{
		return error != null;
	}
}
