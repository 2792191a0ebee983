/*
 * Abstract data-binding base for a layout with nickname text, update button and close views. Its
 * constructor forwards only the binding component, root view and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLayoutBinding extends ViewDataBinding {
	public AbstractLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TextView closeNickname
		, LinearLayout linear1
		, EditText nicknameText
		, TextView text1
		, TextView text2
		, LinearLayout updateNicknameBtn
		, View view1

		) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
