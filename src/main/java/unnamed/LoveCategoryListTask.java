/*
 * Fetches the category lists and stores them as one JSON string under the preference key
 * "BibleCategory", committing at once. The start, end, network and failure callbacks are empty, so
 * on any error the stored value stays as it was.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.LoveCategoryList;
import com.telbevio.beiwomimi.entity.response.LoveCategoryListResponse;

import java.util.List;

final class LoveCategoryListTask extends
		RequestSender<LoveCategoryListResponse> {

	@Override
	public void onSuccess(LoveCategoryListResponse data) {
		List<LoveCategoryList> list = data.getLoveCategoryLists();
		UserPrefs.editor.putString("BibleCategory", new JsonConverter().toJson(list));
		UserPrefs.commitEdits();
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onRequestEnd() {
	}

	@Override
	public void onNoNetwork() {
	}

	@Override
	public void onNetworkError() {
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
	}
}
