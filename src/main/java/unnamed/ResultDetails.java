/*
 * Holds the account id, name, email and phone from a server response and builds itself from it.
 * parse reads the JSON tree and reads the result code as text, converting it with 0 as the
 * fallback. It then throws with the server's description on 0, maps the details object onto this
 * class on 1, and throws a generic error for any other code. Unknown fields in details are ignored
 * because of the class annotation.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDetails implements Serializable {
	/** 帐号ID */
	private String accountId;
	/** 帐号名称 */
	private String accountName;
	/** 帐号邮箱 */
	private String accountEmail;
	/** 帐号手机 */
	private String accountPhone;
	
	public static ResultDetails parse(InputStream is) throws ApiException
    {
		ResultDetails person = null;
        ObjectMapper mapper = new ObjectMapper();
        try
        {
        	JsonNode jsonNode = mapper.readTree(is);
        	// Reading the code as text means a number 1 and a string "1" both reach ValueUtils as
        	// "1".
        	int result = ValueUtils.parseIntOrDefault(jsonNode.path("result").getValueAsText(), 0);
        	switch(result){
        	case 0:
        		throw ApiException.create(jsonNode.path("description").getValueAsText());
        	case 1:
        		JsonNode details = jsonNode.path("details");
        		// details is written back to a JSON string and mapped again, so a type mismatch in
        		// it surfaces as JsonMappingException, caught below.
        		person = mapper.readValue(details.toString(), ResultDetails.class);
        		break;
        	default:
        		throw ApiException.create("接口异常");
        	}
        }
        catch (JsonParseException e){
        	// Parse and mapping errors are wrapped by create, while other I/O errors go through
        	// fromIo.
        	throw ApiException.create(e);
        }
        catch (JsonMappingException e){
        	throw ApiException.create(e);
        }catch (IOException e)
        {
            throw ApiException.fromIo(e);
        }
        // person is non-null whenever this returns, since every other branch throws.
        return person;
    }

	public String getAccountId() {
		return accountId;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountEmail() {
		return accountEmail;
	}

	public String getAccountPhone() {
		return accountPhone;
	}
	
}
