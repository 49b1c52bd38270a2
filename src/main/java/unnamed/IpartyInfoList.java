/*
 * Builds a list of IpartyInfo from a server JSON response stream. parse reads the whole tree and
 * checks the result code: 1 goes on, 0 throws with the server's description, and any other code
 * throws a generic error. It then re-serializes the details node and streams through it, binding
 * each top-level object of the details array to IpartyInfo and appending it in order. JSON errors
 * and I/O errors are both rethrown as ApiException.
 */
package unnamed;

import com.brivirix.iparty.info.IpartyInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

public class IpartyInfoList
{
	/** I-party列表 **/
	private List ipartyInfos;

	public IpartyInfoList()
	{
		ipartyInfos = new ArrayList();
	}

	public static IpartyInfoList parse(InputStream inputStream) throws ApiException
	{
		IpartyInfoList ipartyLisInfos = new IpartyInfoList();
		ObjectMapper objectMapper = new ObjectMapper();
		JsonNode rootNode;
		try
		{
			rootNode = objectMapper.readTree(inputStream);
			int result = rootNode.path("result").getIntValue();
			switch (result)
			{
				case 0:
					String desc = rootNode.path("description").getTextValue();
					AppLog.log("发送失败：" + desc);
					throw ApiException.create(desc);
				case 1:
					break;
				default:
					throw ApiException.create("接口异常");
			}
			JsonNode details = rootNode.path("details");
			String jsonText = details.toString();
			JsonFactory jsonFactory = new JsonFactory();
			JsonParser jsonParser = jsonFactory.createJsonParser(jsonText);
			// Consumes the opening token of details, expected to be START_ARRAY. The loop then
			// stops at the first token that is not an object start, such as END_ARRAY. If details
			// is a single object, the next token is a field name, so the list comes back empty.
			jsonParser.nextToken();
			while (jsonParser.nextToken() == JsonToken.START_OBJECT)
			{
				IpartyInfo ipartyInfo = objectMapper.readValue(jsonParser, IpartyInfo.class);
				ipartyLisInfos.getIpartyInfos().add(ipartyInfo);
			}
		}
		catch (JsonProcessingException e)
		{
			// JsonProcessingException extends IOException, so this catch must stay before the
			// IOException one or the logging path would never run.
			AppLog.log("json转换失败");
			throw ApiException.create(e);
		}
		catch (IOException e)
		{
			throw ApiException.fromIo(e);
		}
		return ipartyLisInfos;
	}

	public List getIpartyInfos()
	{
		return ipartyInfos;
	}
}
