/*
 * Builds a list of MessageTypeInfo from a server JSON response. The stream is first read fully
 * into a string, which is then parsed as a tree. The result code decides the path: 1 continues, 0
 * throws with the server's description, and any other code throws a generic error. The details
 * array is read object by object into MessageTypeInfo, in server order. JSON and I/O failures
 * become ApiException.
 */
package unnamed;

import com.brivirix.iparty.info.MessageTypeInfo;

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

// 消息类型列表
public class MessageTypeList
{
	private List messageTypes;

	public MessageTypeList()
	{
		messageTypes = new ArrayList();
	}

	public static MessageTypeList parse(InputStream is) throws ApiException
	{
		MessageTypeList msgList = new MessageTypeList();
		// The stream is read before the try block, so this read is not covered by the JSON and I/O
		// catches below.
		String payload = StreamUtils.readStream(is);
		ObjectMapper mapper = new ObjectMapper();
		try
		{
			JsonNode rootNode = mapper.readTree(payload);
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
			// Consumes the array start of details; the loop stops at the first non-object token,
			// so an empty array or an object in details yields an empty list.
			jsonParser.nextToken();
			while (jsonParser.nextToken() == JsonToken.START_OBJECT)
			{
				// readValue advances the parser to the end of this object, so the loop's next
				// nextToken moves on to the next element or END_ARRAY.
				MessageTypeInfo myMessageTypeInfo = mapper.readValue(
					jsonParser, MessageTypeInfo.class);
				msgList.getMessageTypes().add(myMessageTypeInfo);

			}
		}
		catch (JsonProcessingException e)
		{
			AppLog.log("json转换失败");
			throw ApiException.create(e);
		}
		catch (IOException e)
		{
			throw ApiException.fromIo(e);
		}
		return msgList;
	}

	public List getMessageTypes()
	{
		return messageTypes;
	}
}
