/*
 * Builds a list of IshareInfo from a server JSON response stream. A result code of 1 continues, 0
 * throws with the server's description and any other code throws a generic error. The details
 * array is re-serialized and read object by object into IshareInfo, keeping server order. Parse
 * failures and I/O failures are each converted to ApiException.
 */
package unnamed;

import com.brivirix.iparty.info.IshareInfo;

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

public class IshareInfoList
{
	/** ishare数组 **/
	private List ishareInfos;

	public IshareInfoList()
	{
		ishareInfos = new ArrayList();
	}

	public static IshareInfoList parse(InputStream inputStream) throws ApiException
	{
		IshareInfoList ishareInfoList = new IshareInfoList();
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
			// Skips the array start; for details like [{...},{...}] the loop then runs twice and
			// ends on END_ARRAY, while an object or empty array yields an empty list.
			jsonParser.nextToken();
			while (jsonParser.nextToken() == JsonToken.START_OBJECT)
			{
				// readValue leaves the parser on this object's END_OBJECT, so the next nextToken
				// in the loop condition lands on the following element.
				IshareInfo ishareInfo = objectMapper.readValue(jsonParser, IshareInfo.class);
				ishareInfoList.getIshareInfos().add(ishareInfo);
			}
		}
		catch (JsonProcessingException e)
		{
			// This catch sits before the IOException one because JsonProcessingException is its
			// subclass; reversed, the code would not compile.
			AppLog.log("json转换失败");
			throw ApiException.create(e);
		}
		catch (IOException e)
		{
			throw ApiException.fromIo(e);
		}

		return ishareInfoList;
	}

	public List getIshareInfos()
	{
		return ishareInfos;
	}
}
