/*
 * Contract for a holder of a ViewParam and a settable TKBaseView.
 */
package app.hotreload;

import com.zalnedex.core.component.TKBaseView;

public interface ViewHost {

	ViewParam getParam();

	void setBaseView(TKBaseView baseView);

	TKBaseView getBaseView();

}
