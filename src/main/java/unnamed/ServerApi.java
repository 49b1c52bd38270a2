/*
 * Sends the app's requests to one web service and turns its JSON replies into results or an
 * ApiException. Most public calls build a Jackson ObjectNode, have buildRequestBody append the
 * device's ipartyCode, and post the text through postRequest; uploadFiles uses postMultipart
 * instead. Each call then either checks the reply's result field itself or hands the stream to a
 * parse method of the result type. postRequest, postMultipart and getRequest make up to three
 * attempts, buffer the whole reply in memory and release the connection before returning. When a
 * call fails with a description containing 密匙, shouldRetryAfterKeyError fetches a fresh code
 * through refreshIcode and the public call runs again from the start.
 */
package unnamed;

import android.content.Context;

import com.brivirix.iparty.app.AppContext;
import com.brivirix.iparty.info.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * 用于提交请求到服务器，获取json响应
 */
public class ServerApi {
	
	/**
	 * Sends the logged-in user's id with the three auth fields, and returns 1 on success or throws
	 * ApiException. The reply rule shared by the hand-checked calls below: result 1 means success,
	 * result 0 carries a server description that becomes the exception message, and any other
	 * value gives the generic interface error.
	 */
	public static int setRealNameAuth(AppContext appContext,int authType,String authName,String authHead) throws ApiException{
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("authType", authType);
		param.put("authName", authName);
		param.put("authHead", authHead);
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Iset/setRenZheng",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			// getIntValue gives 0 for a missing or non-numeric node, so a reply without a numeric
			// result field is handled as a failure whose description is null.
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			// The retry re-enters the whole method with the same arguments, so buildRequestBody
			// runs again and reads the code from DeviceInfoProvider afresh.
			if (shouldRetryAfterKeyError(appContext, e))
				return setRealNameAuth(appContext,authType,authName, authHead);
			else
				throw e;
		}
		// Success is reported only by this constant; every failure path throws instead of
		// returning another value.
		return 1;
	}
	
	/**
	 * Posts a withdrawal of money to the named bank for the stored user id. The payment password
	 * goes through EncodeUtils.encode before it is put in the body, and the to field is always
	 * sent as 1.
	 */
	public static int withdrawMoney(AppContext appContext,String bank,float money,String password) throws ApiException{
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("bank", bank);
		param.put("to", 1);
		// money is a float, which Jackson widens for the JSON number, so a value such as 0.1f may
		// be sent with extra digits.
		param.put("money", money);
		param.put("password", EncodeUtils.encode(password));
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Account/checkout",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return withdrawMoney(appContext,bank,money, password);
			else
				throw e;
		}
		return 1;
	}
	
	/**
	 * Links a third-party account, given by uid, token, expiresTime and platType exactly as
	 * passed, to the stored user id. It returns 1 or throws under the same reply rule as
	 * setRealNameAuth.
	 */
	public static int bindThirdPartyUser(AppContext appContext,String uid,String token,long expiresTime,int platType) throws ApiException{
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("uid", uid);
		param.put("token", token);
		param.put("expiresTime", expiresTime);
		param.put("platType", platType);
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Public/userBind",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return bindThirdPartyUser(appContext,uid,token,expiresTime, platType);
			else
				throw e;
		}
		return 1;
	}
	
	/**
	 * 设置账户实名信息
	 */
	public static int setAccountInfo(AppContext appContext,
			String idNumber,String passwordProtection,
			String passwordProtectionAnswer,String password) throws ApiException{
		// Sends the id number, the protection question and its answer, and the encoded password
		// under the key paymentPassword. The body is built exactly as in setPaymentPassword; only
		// the path differs.
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("idNumber", idNumber);
		param.put("passwordProtection", passwordProtection);
		param.put("passwordProtectionAnswer", passwordProtectionAnswer);
		param.put("paymentPassword", EncodeUtils.encode(password));
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Account/setAccountInfo",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return setAccountInfo(appContext,idNumber,passwordProtection,passwordProtectionAnswer,password);
			else
				throw e;
		}
		return 1;
	}
	
	/**
	 * 快捷登录
	 * @throws ApiException
	 */
	public static UserInfo2 easyLogin(AppContext appContext,int loginType,String account,String uid,
			String userName,String userHeadUrl,String token,long expiresTime) throws ApiException{
		// Unlike the other calls, no stored user id is sent. The server answers with the account's
		// userId, head URL, name and password inside details, and these are copied into a new
		// UserInfo2.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("loginType", loginType);
		param.put("account", account);
		param.put("userHeadUrl", userHeadUrl);
		param.put("userName", userName);
		param.put("uid", uid);
		param.put("token", token);
		param.put("expiresTime", expiresTime);
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Public/easyLogin",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
			// The result check runs first, so details is read only from a success reply. It is
			// printed back to JSON text and parsed again as a separate tree, and a missing userId
			// reads as 0 through getValueAsInt.
			JsonNode nodes = objectMapper.readTree(rootNode.path("details").toString());
			int getuserId = nodes.path("userId").getValueAsInt();
			String getuserHeadUrl = nodes.path("userHeadUrl").getValueAsText();
			String getUserName = nodes.path("userName").getValueAsText();
			String getPassword = nodes.path("password").getValueAsText();
			UserInfo2 userInfo = new UserInfo2();
			userInfo.setUserName(getUserName);
			userInfo.setUserId(getuserId);
			userInfo.setUserHeadUrl(getuserHeadUrl);
			userInfo.setRemark(getPassword);// remark字段保存密码
			return userInfo;
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return easyLogin(appContext,loginType,account,uid,userName,userHeadUrl,token, expiresTime);
			else
				throw e;
		}
	}

	/**
	 * 登录获取用户信息
	 * @param password 未加密密码
	 * @throws ApiException
	 */
	public static UserInfo2 login(AppContext appContext,String loginContent, String password, int loginType)
			throws ApiException {
		// Logs in with loginContent and the password as typed; the password is encoded here. Push
		// identifiers from DeviceInfoProvider go along with the request, and osType is always 3.
		DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance(appContext);
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("loginType", loginType);
		param.put("loginContent", loginContent);
		param.put("password", EncodeUtils.encode(password));
		param.put("baiduUserId", deviceInfoProvider.getBaiduUserId());
		param.put("baiduChannel", deviceInfoProvider.getBaiduChannel());
		param.put("osType", 3);
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Public/login",
					requestBody);
			// Checking result and building the user are left to UserInfo2.parse. Only ApiException
			// is caught here, for the key-error retry. That retry passes the same unencoded
			// password back in, so it is encoded once per attempt.
			return UserInfo2.parse(is);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return login(appContext, loginContent, password, loginType);
			} else {
				throw e;
			}
		}
	}

	/**
	 * 获取版本信息
	 * @param version 当前版本号
	 * @param os 客户端操作系统
	 * @return 版本信息
	 * @throws ApiException
	 */
	public static ResultDetails checkVersion(AppContext appContext,String version,String os)
			throws ApiException {
		// Sends the version and os strings unchanged. ResultDetails.parse reads the reply, and a
		// key error repeats the call with the same arguments.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("version", version);// 版本号
		param.put("os", os);// 操作系统
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Public/checkVersion",
					requestBody);
			return ResultDetails.parse(is);

		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return checkVersion(appContext, version,os);
			} else {
				throw e;
			}
		}
	}

	/**
	 * 分页获取活动列表
	 * 
	 * @throws ApiException
	 */
	@SuppressWarnings("rawtypes")
	public static IpartyInfoList getIpartyArray(AppContext appContext, int ipartyType,
			int pageNumber, int lastId, int pageSize) throws ApiException {
		// Requests a page of activities of ipartyType for the stored user. pageNumber, pageSize
		// and lastId are all sent as given, with no range checks in this method.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("userId", appContext.loadUserId());
		param.put("ipartyType", ipartyType);
		param.put("pageNumber", pageNumber);
		param.put("pageSize", pageSize);
		param.put("lastId", lastId);
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Iparty/getIpartyArray",
					requestBody);
			return IpartyInfoList.parse(is);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return getIpartyArray(appContext, ipartyType, pageNumber, lastId, pageSize);
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * 按城市获取活动列表
	 * 
	 * @throws ApiException
	 */
	@SuppressWarnings("rawtypes")
	public static IpartyInfoList getIpartyAreaArray(AppContext appContext, int ipartyType,
			String cityNum) throws ApiException {
		// Uses the same parsing and retry as getIpartyArray, but sends cityNum in place of the
		// paging fields.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("userId", appContext.loadUserId());
		param.put("ipartyType", ipartyType);
		param.put("cityNum", cityNum);
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Iparty/getIpartyAreaArray",
					requestBody);
			return IpartyInfoList.parse(is);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return getIpartyAreaArray(appContext, ipartyType, cityNum);
			} else {
				throw e;
			}
		}
	}
	
	
	
	
	/**
	 * 消息提醒数量
	 * 
	 * @throws ApiException
	 */
	public static MessageTypeList getMessageCount(AppContext appContext) throws ApiException {
		// Sends only the stored user id plus the code. MessageTypeList.parse turns the reply into
		// the returned list.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("userId", appContext.loadUserId());
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Prompt/getMessageCount",
					requestBody);
			return MessageTypeList.parse(is);

		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return getMessageCount(appContext);
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * Looks up the user given by the userId argument, not the stored one. On result 1, Jackson
	 * binds the details object directly onto UserInfo. Under Jackson's default settings an unknown
	 * key in details fails that binding, and it surfaces as a parse ApiException.
	 */
	public static UserInfo getUserInfo(AppContext appContext,int userId) throws ApiException{
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("userId", userId);
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Public/getUserInfo",requestBody);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result == 1) {
				JsonNode nodes = rootNode.path("details");
				UserInfo userInfo = objectMapper.readValue(nodes, UserInfo.class);
				return userInfo;
			} else {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return getUserInfo(appContext, userId);
			else
				throw e;
		}
	}

	/**
	 * Posts param as the whole body, labelled text/html in UTF-8, and returns the reply as an
	 * in-memory stream. A 200 reply breaks out of the loop. Any other status throws
	 * ApiException.fromStatus at once; neither catch below matches it, so status errors are never
	 * retried.
	 */
	private static InputStream postRequest(String url, String param)
			throws ApiException {
		// 设置允许请求失败次数
		int failedCount = 0;
		HttpClient httpClient = null;
		PostMethod postMethod = null;
		String https = "";
		// The loop ends only through the break on 200 or through a throw. Each catch either
		// continues while failedCount is below 3 or throws once it reaches 3, so at most three
		// attempts run, one second apart.
		while (true && failedCount < 3) {
			try {
				// A fresh client and method are made on each attempt, so nothing from a failed
				// attempt carries over.
				httpClient = createHttpClient();
				postMethod = createPostMethod(url);
				postMethod.setRequestEntity(new StringRequestEntity(param,
						"text/html", "UTF-8"));
				int statusCode = httpClient.executeMethod(postMethod);
				if (statusCode == 200) {
					https = StreamUtils.readStream(postMethod.getResponseBodyAsStream());
					break;
				} else {
					throw ApiException.fromStatus(statusCode);
				}
			} catch (HttpException e) {
				failedCount++;
				if (failedCount < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromHttp(e);
				}
			} catch (IOException e) {
				failedCount++;
				if (failedCount < 3 && !postMethod.isRequestSent()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromNetwork(e);
				}
			} finally {
				// Release the connection.
				postMethod.releaseConnection();
			}
		}
		// The body was already read fully into a string, which lets the connection be released
		// before the caller parses. getBytes uses the platform default charset, which on Android
		// is UTF-8.
		return new ByteArrayInputStream(https.getBytes());
	}

	/**
	 * Sends params as text parts and files as file parts in one multipart body, using the same
	 * three-attempt loop and one-second pause as postRequest.
	 */
	@SuppressWarnings("rawtypes")
	private static InputStream postMultipart(
			String url, Map params, Map files) throws ApiException {
		// The array is sized to both maps, with a null map counting as zero, and is filled with
		// params first and then files. For example, uploadFiles with two files and null params
		// makes an array of two parts.
		Part[] parts = new Part[(params ==null?0:params.size()) + (files==null?0:files.size())];
		int index = 0;
		if(params != null){
			Set keys = params.keySet();
			for (Iterator i = keys.iterator(); i.hasNext();) {
				// Keys must be Strings. Values become text through String.valueOf, so a null value
				// is sent as the text null.
				String key = (String) i.next();
				parts[index++] = new StringPart(key, String.valueOf(params
						.get(key)), "UTF-8");
			}
		}
		if(files != null){
			Set keys = files.keySet();
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String key = (String) i.next();
				try {
					// FilePart is built before any network call, so a missing file aborts the
					// whole upload as an I/O ApiException.
					parts[index++] = new FilePart(key, (File) files.get(key));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					throw ApiException.fromIo(e);
				}
			}
		}
		// 设置允许请求失败次数
		int failedCount = 0;
		String pages = "";
		HttpClient httpClient = null;
		PostMethod postMethod = null;
		while (true && failedCount < 3) {
			try {
				httpClient = createHttpClient();
				postMethod = createPostMethod(url);
				// The same parts array is handed to each attempt's new request entity.
				postMethod.setRequestEntity(new MultipartRequestEntity(parts,
						postMethod.getParams()));
				int statusCode = httpClient.executeMethod(postMethod);
				if (statusCode == 200) {

				}
				// The body is read for any status code, so a non-200 reply reaches the caller like
				// a normal one and is judged only by its JSON.
				pages = StreamUtils.readStream(postMethod.getResponseBodyAsStream());
				break;
			} catch (HttpException e) {
				failedCount++;
				if (failedCount < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromHttp(e);
				}
			} catch (IOException e) {
				// Unlike postRequest, I/O failures here are retried without checking whether the
				// request was sent.
				failedCount++;
				if (failedCount < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromNetwork(e);
				}
			} finally {
				// Release the connection.
				postMethod.releaseConnection();
			}
		}
		return new ByteArrayInputStream(pages.getBytes());
	}

	/**
	 * 在请求参数中加入 ipartyCode，并转为字符串
	 */
	private static String buildRequestBody(Context context,
			ObjectNode params) {
		// The code is read from DeviceInfoProvider every time a body is built, not cached here.
		// put overwrites any ipartyCode key the caller set, and it changes the caller's node in
		// place.
		String iparttCode = DeviceInfoProvider.getInstance(context).getIpartyCode();		
		params.put("ipartyCode", iparttCode);
		// The compact JSON text of the node is what postRequest sends as the entire body.
		return params.toString();
	}
	
	
	
	/**
	 * 上传文件
	 * @param files 要上传的文件
	 * @return 服务器返回的文件地址列表
	 * @throws ApiException
	 */
	@SuppressWarnings("rawtypes")
	public static List uploadFiles(AppContext appContext,List files) throws ApiException{
		// Each list element must be a File. It is keyed amr plus its position, so three files give
		// the keys amr0, amr1 and amr2.
		Map map = new HashMap();
		for (int i = 0; i < files.size(); i++) {
			map.put("amr"+i, (File) files.get(i));
		}
		try {
			// No ipartyCode is added, because this multipart request has no params; the key-error
			// retry below still applies if the server reports one.
			InputStream is = postMultipart("http://www.eventhub.example/mobile.php/Public/UpOpenfireFiles", null, map);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result == 1) {
				JsonNode nodes = rootNode.path("details");
				List list = new ArrayList();
				JsonFactory jsonFactory = new JsonFactory();
                // details is expected to be a flat JSON array of strings. The first nextToken
                // lands on START_ARRAY, then each value's text is collected until END_ARRAY, so
                // ["a","b"] yields the list [a, b].
                JsonParser jp = jsonFactory.createJsonParser(nodes.toString());
                jp.nextToken();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jp.getText());
                }
				return list;
			} else {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return uploadFiles(appContext,files);
			else
				throw e;
		}		
	}

	/**
	 * Builds a new client for each attempt, with browser-compatible cookies, a 20-second connect
	 * timeout, a 30-second read timeout and UTF-8 as the content charset. The library's
	 * DefaultHttpMethodRetryHandler adds its own retries of recoverable I/O errors beneath the
	 * attempt loops above.
	 */
	private static HttpClient createHttpClient() {
		HttpClient httpClient = new HttpClient();
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// 设置重试处理器
		httpClient.getParams().setParameter(
				HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());
		// 连接超时时间
		httpClient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(20000);
		// 读取超时时间30秒
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(30000);
		httpClient.getParams().setContentCharset("UTF-8");
		return httpClient;
	}

	/**
	 * Passes the URL through ApiConfig.rewrite and sets the same 30-second read timeout as the
	 * POST variant.
	 */
	private static GetMethod createGetMethod(String url) {
		GetMethod getMethod = new GetMethod(ApiConfig.rewrite(url));
		getMethod.getParams().setSoTimeout(30000);
		return getMethod;
	}

	/**
	 * Passes every address written in this class through ApiConfig.rewrite before use, so those
	 * addresses are inputs to that rewrite. The 30-second read timeout is also set on the method
	 * itself.
	 */
	private static PostMethod createPostMethod(String url) {
		PostMethod postMethod = new PostMethod(ApiConfig.rewrite(url));
		postMethod.getParams().setSoTimeout(30000);
		return postMethod;
	}

	/**
	 * This is the GET counterpart of postRequest and is used by refreshIcode. The reply is taken
	 * with getResponseBodyAsString. I/O errors are retried up to three attempts whether or not the
	 * request went out, since a GET has no body that could be duplicated.
	 */
	private static InputStream getRequest(String url) throws ApiException {
		// 设置允许请求失败次数
		int failedCount = 0;
		GetMethod getMethod = null;
		String https = "";
		HttpClient httpClient = null;
		while (true && failedCount < 3) {
			try {
				httpClient = createHttpClient();
				getMethod = createGetMethod(url);
				int statusCode = httpClient.executeMethod(getMethod);
				if (statusCode == 200) {
					https = getMethod.getResponseBodyAsString();
					break;
				} else {
					throw ApiException.fromStatus(statusCode);
				}
			} catch (HttpException e) {
				failedCount++;
				if (failedCount < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromHttp(e);
				}
			} catch (IOException e) {
				failedCount++;
				if (failedCount < 3) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}
					continue;
				} else {
					e.printStackTrace();
					throw ApiException.fromNetwork(e);
				}
			} finally {
				// Release the connection.
				getMethod.releaseConnection();
			}
		}
		return new ByteArrayInputStream(https.getBytes());
	}

	/**
	 * Fetches a new code as the raw reply text, not JSON, and saves it through saveIcode only when
	 * it is not blank. The return value tells the caller whether a new code was stored; errors
	 * from getRequest propagate unchanged.
	 */
	public static boolean refreshIcode(Context appContext) throws ApiException {
		boolean refresh = false;
		InputStream is;
		is = getRequest("http://www.eventhub.example/mobile.php/Public/echoIcode");
		String iparttCode = StreamUtils.readStream(is);
		if (!ValueUtils.isBlank(iparttCode)) {
			DeviceInfoProvider.getInstance(appContext).saveIcode(iparttCode);
			refresh = true;
		}
		return refresh;
	}

	/**
	 * Returns only when the description contains 密匙: true if refreshIcode saved a new code, false
	 * if it got a blank one. Every other exception is rethrown here, and an ApiException during
	 * the refresh replaces the original one.
	 */
	private static boolean shouldRetryAfterKeyError(Context appContext, ApiException e) throws ApiException {
		if (e != null && e.getDescription() != null
				&& e.getDescription().contains("密匙")) {
			try {
				boolean refresh = refreshIcode(appContext);
				return refresh;
			} catch (ApiException e1) {
				throw e1;
			} 
		}
		throw e;
	}
	
	/**
	 * 打招呼
	 * @throws ApiException
	 */
	public static int sendGreet(AppContext appContext,int toUserId,String greetMessage) throws ApiException{
		// Sends a greeting from the stored user, as fromUserId, to toUserId. It returns 1 or
		// throws under the shared reply rule.
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("fromUserId", userId);
		param.put("toUserId", toUserId);
		param.put("greetMessage", greetMessage);
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/NearBy/setGreet",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return sendGreet(appContext,toUserId, greetMessage);
			else
				throw e;
		}
		return 1;
	}
	/**
	 * 重置支付密码
	 * @throws ApiException
	 */
	public static int resetPaymentPassword(AppContext appContext,String oldPassword,String newPassword) throws ApiException{
		// Encodes the old and new payment passwords the same way before sending. No comparison of
		// the two is made here.
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("oldPaymentPassword", EncodeUtils.encode(oldPassword));
		param.put("newPaymentPassword", EncodeUtils.encode(newPassword));
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Account/resetPaymentPassword",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return resetPaymentPassword(appContext, oldPassword, newPassword);
			else
				throw e;
		}
		return 1;
	}
	
	/**
	 * 设置支付密码
	 * @throws ApiException
	 */
	public static int setPaymentPassword(AppContext appContext,String idNumber,String passwordProtection,String passwordProtectionAnswer,
			String password) throws ApiException{
		// Builds the same body as setAccountInfo, field for field, and posts it to
		// setPaymentPassword.
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		param.put("idNumber", idNumber);
		param.put("passwordProtection", passwordProtection);
		param.put("passwordProtectionAnswer", passwordProtectionAnswer);
		param.put("paymentPassword", EncodeUtils.encode(password));
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Account/setPaymentPassword",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result != 1) {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return setPaymentPassword(appContext, idNumber, passwordProtection, passwordProtectionAnswer, password);
			else
				throw e;
		}
		return 1;
	}
	
	/**
	 * 获取分享信息列表
	 * @throws ApiException
	 */
	public static IshareInfoList getIshareArray(AppContext appContext, int ishareType,
			int pageNumber, int lastId, int pageSize) throws ApiException {
		// Mirrors getIpartyArray field for field, with ishareType in place of ipartyType; the
		// reply is parsed by IshareInfoList.parse.
		ObjectNode param = new ObjectMapper().createObjectNode();
		param.put("userId", appContext.loadUserId());
		param.put("ishareType", ishareType);
		param.put("pageNumber", pageNumber);
		param.put("pageSize", pageSize);
		param.put("lastId", lastId);
		String requestBody = buildRequestBody(
				appContext, param);
		try {
			InputStream is;
			is = postRequest(
					"http://www.eventhub.example/mobile.php/Ishare/getIshareArray",
					requestBody);
			return IshareInfoList.parse(is);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e)) {
				return getIshareArray(appContext, ishareType, pageNumber, lastId, pageSize);
			} else {
				throw e;
			}
		}
	}
	
	/**
	 * 获取密码保护问题
	 * @return passwordProtection
	 * @throws ApiException
	 */
	public static String getPasswordProtection(AppContext appContext) throws ApiException{
		// Fetches the stored user's protection question from details.passwordProtection. The
		// result check comes first, so an error reply never reaches that lookup.
		ObjectNode param = new ObjectMapper().createObjectNode();
		int userId = appContext.loadUserId();
		param.put("userId", userId);
		String body = buildRequestBody(appContext, param);
		try {
			InputStream is = postRequest("http://www.eventhub.example/mobile.php/Account/getPasswordProtection",body);
			ObjectMapper objectMapper = new ObjectMapper();
			JsonNode rootNode = objectMapper.readTree(is);
			int result = rootNode.path("result").getIntValue();
			if (result == 0) {
				String descrip = rootNode.path("description").getTextValue();
				throw ApiException.fromMessage(descrip);
			} else if (result == 1) {
				JsonNode nodes = objectMapper.readTree(rootNode.path("details").toString());
				String passwordProtection = nodes.path("passwordProtection").getValueAsText();
				return passwordProtection;
			} else {
				throw ApiException.fromMessage("接口异常");
			}
		} catch (JsonProcessingException e) {
			AppLog.log("json转换失败");
			throw ApiException.fromParse(e);
		} catch (IOException e) {
			AppLog.log("数据读取异常");
			throw ApiException.fromIo(e);
		} catch (ApiException e) {
			if (shouldRetryAfterKeyError(appContext, e))
				return getPasswordProtection(appContext);
			else
				throw e;
		}
	}
}
