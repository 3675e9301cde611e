/*
 * fold hands a Success's value to onSuccess or a FailedResult's failure to onFailure; any other
 * implementation throws d0_2.
 */
package api.result;

import androidx.fragment.app.d0_2;

public interface Outcome {
	default Object fold(za.l_2 onSuccess,za.l_2 onFailure){
		if(this instanceof Success){
			return onSuccess.invoke(((Success) this).value);
		}else if(this instanceof FailedResult){
			return onFailure.invoke(((FailedResult)this).failure);
		}else{
			throw new d0_2();
		}
	}
}
