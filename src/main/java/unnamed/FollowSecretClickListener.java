/*
 * Opens the secret detail screen for a tapped followed-secret row, copying the entry field by
 * field into the SecretList type that the detail screen takes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telbevio.beiwomimi.entity.response.FollowSecretList;
import com.telbevio.beiwomimi.entity.response.SecretList;

final class FollowSecretClickListener implements AdapterView.OnItemClickListener {// 用户-密语列表项

    final FollowSecretFragment sf;

    FollowSecretClickListener(FollowSecretFragment sf) {
        this.sf = sf;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into sf.secrets, the same list the adapter
        // displays.
        FollowSecretList item = sf.secrets.get(position);
        // 转为喜爱列表详情可用的对象
        SecretList secret = new SecretList();
        secret.setSecretId(item.getSecretId());
        secret.setUserId(item.getUserId());
        secret.setAuthorDisplayName(item.getAuthorDisplayName());
        secret.setContent(item.getContent());
        secret.setCommentNum(item.getCommentNum());
        secret.setLikeNum(item.getLikeNum());
        secret.setAvatarUrl(item.getAvatarUrl());
        secret.setGender(item.getGender());
        secret.setCreatedAt(item.getCreatedAt());
        // sf.activity is the activity stored in the fragment's onAttach.
        ActivityNavigator.startSecretDetail(sf.activity, secret);
    }
}
