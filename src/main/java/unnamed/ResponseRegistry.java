/*
 * Maps each API code string sent in a request to the response class its JSON reply is parsed into.
 * The table is filled once in a static initializer and only read afterwards through
 * getResponseClass. RequestSender calls it with the request's apiCode before posting,
 * JsonResponseHandler deserializes the reply into that class, and RequestCallback casts the result
 * to BaseResponse. Codes not in the table fall back to BaseResponse, so every lookup yields a
 * class that the cast accepts.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.response.BaseResponse;
import com.telbevio.beiwomimi.entity.response.CommitOrderPreResponse;
import com.telbevio.beiwomimi.entity.response.CommitOrderResponse;
import com.telbevio.beiwomimi.entity.response.EnablePushSwitchListResponse;
import com.telbevio.beiwomimi.entity.response.FollowSecretListResponse;
import com.telbevio.beiwomimi.entity.response.FollowUserListResponse;
import com.telbevio.beiwomimi.entity.response.LoginResponse;
import com.telbevio.beiwomimi.entity.response.LoveCategoryListResponse;
import com.telbevio.beiwomimi.entity.response.LoveDetailsResponse;
import com.telbevio.beiwomimi.entity.response.LoveListResponse;
import com.telbevio.beiwomimi.entity.response.MineAddressResponse;
import com.telbevio.beiwomimi.entity.response.MineFavLoveListResponse;
import com.telbevio.beiwomimi.entity.response.MineInfoResponse;
import com.telbevio.beiwomimi.entity.response.MineMessageListGlobalResponse;
import com.telbevio.beiwomimi.entity.response.MineMessageListPersonalResponse;
import com.telbevio.beiwomimi.entity.response.MineMessageListResponse;
import com.telbevio.beiwomimi.entity.response.MineSecretListResponse;
import com.telbevio.beiwomimi.entity.response.MineUnreadMessageNumResponse;
import com.telbevio.beiwomimi.entity.response.ModifyPasswordResponse;
import com.telbevio.beiwomimi.entity.response.ModifyProfileResponse;
import com.telbevio.beiwomimi.entity.response.OrderDetailsResponse;
import com.telbevio.beiwomimi.entity.response.OrderListResponse;
import com.telbevio.beiwomimi.entity.response.OrderPayPreResponse;
import com.telbevio.beiwomimi.entity.response.PostureCategoryListResponse;
import com.telbevio.beiwomimi.entity.response.PostureListResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessageBuyResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessageListResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessagePayLogListResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessageResponse;
import com.telbevio.beiwomimi.entity.response.PrivateMessageSuitListResponse;
import com.telbevio.beiwomimi.entity.response.ProductCategoryListResponse;
import com.telbevio.beiwomimi.entity.response.ProductCommentListResponse;
import com.telbevio.beiwomimi.entity.response.ProductDetailsResponse;
import com.telbevio.beiwomimi.entity.response.ProductListResponse;
import com.telbevio.beiwomimi.entity.response.RegisterResponse;
import com.telbevio.beiwomimi.entity.response.RegisterVerificationCodeResponse;
import com.telbevio.beiwomimi.entity.response.ResetPasswordResponse;
import com.telbevio.beiwomimi.entity.response.ResetPasswordVerificationCodeResponse;
import com.telbevio.beiwomimi.entity.response.SecretCommentListResponse;
import com.telbevio.beiwomimi.entity.response.SecretCommentResponse;
import com.telbevio.beiwomimi.entity.response.SecretDetailsResponse;
import com.telbevio.beiwomimi.entity.response.SecretListResponse;
import com.telbevio.beiwomimi.entity.response.UpdateVersionResponse;
import com.telbevio.beiwomimi.entity.response.UserHomepageResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state; after class initialization nothing adds, removes or replaces entries.
 */
public final class ResponseRegistry {
	
	/**
	 * Keys are exact strings such as "105", not numbers, so a lookup with "0105" misses and falls
	 * back to BaseResponse. Values are bounded to BaseResponse subclasses, which keeps the retCode
	 * check in RequestCallback valid for every mapped code.
	 */
	private static final Map<String, Class<? extends BaseResponse>> responseClassMap;
	
	static {
		// A plain HashMap is enough because it is written only here, during class initialization,
		// which the JVM runs once and completes before any other thread can use the class. Any
		// later write from other threads would need synchronization. If a code were put twice, the
		// later put would win silently, so check that a new code is not already present before
		// adding it.
		responseClassMap = new HashMap<String, Class<? extends BaseResponse>>();
		
		// initialize mapping
		// ------------------ users ------------------
		// 登陆
		responseClassMap.put("105", LoginResponse.class);
		// 注册验证码
		responseClassMap.put("101", RegisterVerificationCodeResponse.class);
		// 注册
		responseClassMap.put("102", RegisterResponse.class);
		// 密码重置验证码
		responseClassMap.put("103", ResetPasswordVerificationCodeResponse.class);
		// 密码重置
		responseClassMap.put("104", ResetPasswordResponse.class);
		// 更新软件版本信息
		responseClassMap.put("108", UpdateVersionResponse.class);
		
		// ------------------ love life ------------------
		// 例句分类列表
		responseClassMap.put("201", LoveCategoryListResponse.class);
		// 例句列表
		responseClassMap.put("202", LoveListResponse.class);
		// 例句详细
		responseClassMap.put("203", LoveDetailsResponse.class);
		
		// ------------------ posture ------------------
		// 体位分类列表
		responseClassMap.put("206", PostureCategoryListResponse.class);
		// 体位分类下的体位列表
		responseClassMap.put("207", PostureListResponse.class);

		// ------------------ secret ------------------
		// 秘密列表
		responseClassMap.put("209", SecretListResponse.class);
		// 秘密详情
		responseClassMap.put("210", SecretDetailsResponse.class);
		// 秘密留言列表
		responseClassMap.put("211", SecretCommentListResponse.class);

		// ------------------ shop ------------------
		// 商品分类列表
		responseClassMap.put("301", ProductCategoryListResponse.class);
		// 商品列表
		responseClassMap.put("302", ProductListResponse.class);
		// 商品详情
		responseClassMap.put("303", ProductDetailsResponse.class);
		// 下单前信息
		responseClassMap.put("304", CommitOrderPreResponse.class);
		// 订单列表
		responseClassMap.put("306", OrderListResponse.class);
		// 订单详情
		responseClassMap.put("307", OrderDetailsResponse.class);
		
		// ------------------ mine ------------------
		// 修改密码
		responseClassMap.put("109", ModifyPasswordResponse.class);
		// 获取个人信息
		responseClassMap.put("401", MineInfoResponse.class);
		// 获取收藏爱爱列表
		responseClassMap.put("403", MineFavLoveListResponse.class);
		// 获取秘密心情列表
		responseClassMap.put("402", MineSecretListResponse.class);
		// 留言操作
		responseClassMap.put("212", SecretCommentResponse.class);
		// 私信
		responseClassMap.put("404", MineMessageListResponse.class);
		// 未读私信数
		responseClassMap.put("406", MineUnreadMessageNumResponse.class);
		
		// 商品留言列表
		responseClassMap.put("310", ProductCommentListResponse.class);
		// 个人地址列表
		responseClassMap.put("407", MineAddressResponse.class);
		// 支付订单前信息
		responseClassMap.put("308", OrderPayPreResponse.class);
		// 提交订单
		responseClassMap.put("305", CommitOrderResponse.class);
		
		// ------------------ private message ------------------
		// 私信消息列表
		responseClassMap.put("216", PrivateMessageListResponse.class);
		
		// 编辑个人信息
		responseClassMap.put("110", ModifyProfileResponse.class);
		// Code "113" shares LoginResponse with "105", so both replies parse into the same type;
		// many codes may map to one class, but each code maps to exactly one.
		responseClassMap.put("113", LoginResponse.class);

		// ------------------ private message ------------------
		// 购买个人信息
		responseClassMap.put("220", PrivateMessageBuyResponse.class);
		// 支付记录
		responseClassMap.put("222", PrivateMessagePayLogListResponse.class);
		// 套餐列表
		responseClassMap.put("219", PrivateMessageSuitListResponse.class);
		// 发送私信
		responseClassMap.put("215", PrivateMessageResponse.class);
		
		// 获取推送开关
		responseClassMap.put("409", EnablePushSwitchListResponse.class);
		
		// ------------------ home ------------------
		// 用户主页信息
		responseClassMap.put("501", UserHomepageResponse.class);
		// 关注用户列表
		responseClassMap.put("228", FollowUserListResponse.class);
		// 收藏用户秘密列表
		responseClassMap.put("227", FollowSecretListResponse.class);
		
		// 全体消息
		responseClassMap.put("411", MineMessageListGlobalResponse.class);
		// 个人消息
		responseClassMap.put("412", MineMessageListPersonalResponse.class);
	}
	
	/**
	 * Returns a raw Class, which RestClient.post takes as the response type for parsing.
	 */
	public static Class getResponseClass(String apiCode) {
		Class c = responseClassMap.get(apiCode);
		// Unknown and null codes both reach this branch, since HashMap.get returns null for a
		// missing key and accepts a null key. A request without an apiCode is therefore parsed as
		// a plain BaseResponse instead of failing.
		if (c == null) {
			c = BaseResponse.class;
		}
		// For example, "401" returns MineInfoResponse.class, while "999" returns
		// BaseResponse.class.
		return c;
	}
}
