/*
 * Holds the user profile the server returns after login and builds it from a JSON response stream.
 * parse reads the whole stream into a string and reads the integer result code. On 1 it pulls each
 * field out of details one by one as text, turns the numeric ones into ints with 0 as the
 * fallback, and passes them all to the full constructor. A result of 0 throws with the server's
 * description, and any other code throws a generic error. nickname and remark are never filled by
 * parse and stay null until their setters are called.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 登录后返回的用户信息
 */
public class UserInfo2 extends BaseBean
{
	
	/** 用户ID */
	private int userId;
	
	/** 用户城市 */
	private String userCity;
	
	/** 用户名 */
	private String userName;
	
	/** 用户头像URL */
	private String userHeadUrl;
	
	/** 用户年龄 */
	private int userAge;
	
	/** 用户性别 */
	private int userSex;
	
	/** 用户备注 */
	private String remark;
	
	/** 用户昵称 */
	private String nickname;
	
	/** 用户状态 */
	private String userState;

	
	/** 校验类型 */
	private int authType;
	
	/** 微博AccessToken */
	private String weiboAccessToken;
	
	/** 用户手机 */
	private String userPhone;
	
	/** 用户邮箱 */
	private String userEmail;

	/**
	 * Leaves the int fields at 0 and the string fields null; values then come only through the
	 * setters.
	 */
	public UserInfo2() {
	}

	/**
	 * Takes userSex before userAge, the reverse of the field order; swapping two int arguments
	 * still compiles, so callers must keep this order, as parse does.
	 */
	public UserInfo2(int userId, String userCity, String userName,
			String userHeadUrl, int userSex, int userAge, String userState, int authType, String weiboAccessToken,
			String userPhone, String userEmail) {
		this.userId = userId;
		this.userCity = userCity;
		this.userName = userName;
		this.userHeadUrl = userHeadUrl;
		this.userSex = userSex;
		this.userAge = userAge;
		this.userState = userState;
		this.authType = authType;
		this.weiboAccessToken = weiboAccessToken;
		this.userPhone = userPhone;
		this.userEmail = userEmail;
	}

	/**
     * 解析登陆返回的用户信息
     * @param is 要解析的对象
     * @return 初始化后的实例
     * @throws ApiException 解析异常
     */
    public static UserInfo2 parse(InputStream is) throws ApiException
    {
        // The stream is read fully before the try, so the JSON and I/O catches below do not cover
        // this read.
        String payload = StreamUtils.readStream(is);
        UserInfo2 user = null;

        ObjectMapper mapper = new ObjectMapper();
        try
        {
        	JsonNode jsonNode = mapper.readTree(payload);            
			// Unlike the numeric detail fields below, the result code is read directly as an int
			// rather than through text.
			int result = jsonNode.path("result").getIntValue();
            switch (result)
            {
                case 0:
                    throw ApiException.create(jsonNode.path("description").getTextValue());
                    
                case 1:
                    JsonNode details = jsonNode.path("details");
                    
                    // Numeric fields go through getValueAsText and ValueUtils with 0 as the
                    // fallback, so userAge sent as 25 or as "25" reaches ValueUtils as the same
                    // text "25".
                    int userId = ValueUtils.parseIntOrDefault(details.path("userId").getValueAsText(), 0);
                    // Text fields are kept exactly as getValueAsText gives them, so a value the
                    // server sends as a number, such as a phone, still arrives as its digits.
                    String userHeadUrl = details.path("userHeadUrl").getValueAsText();
                    String userName = details.path("userName").getValueAsText();
                    String userCity = details.path("userCity").getValueAsText();
                    int userAge = ValueUtils.parseIntOrDefault(details.path("userAge").getValueAsText(), 0);
                    int userSex = ValueUtils.parseIntOrDefault(details.path("userSex").getValueAsText(),0);
                    String userState = details.path("userState").getValueAsText();
                    int authType = ValueUtils.parseIntOrDefault(details.path("authType").getValueAsText(),0);
                    String weiboAccessToken = details.path("weiboAccessToken").getValueAsText();
                    String userPhone = details.path("userPhone").getValueAsText();
                    String userEmail = details.path("userEmail").getValueAsText();
                    // Arguments follow the constructor's order, with userSex before userAge, not
                    // the order the fields were read in.
                    user = new UserInfo2(userId, userCity, userName, userHeadUrl, userSex, userAge, userState, authType, weiboAccessToken,  userPhone, userEmail  );
                    break;
                default:
                    throw ApiException.create("接口异常");
            }
        }
        catch (JsonProcessingException e)
        {
            // Covers malformed JSON and mapping errors; any other I/O error goes to fromIo
            // instead.
            throw ApiException.create(e);
        }
        catch (IOException e)
        {
            throw ApiException.fromIo(e);
        }
        // user is non-null whenever this returns, since the other branches throw.
        return user;
    }

	
	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public String getUserCity() {
		return userCity;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserState() {
		return userState;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getUserEmail() {
		return userEmail;
	}

}
