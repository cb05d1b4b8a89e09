/*
 * Static HTTP helpers. doGet performs a GET with Commons HttpClient and returns the body text,
 * reporting the outcome through JniTestHelper.UMengPoint. getParameterStr turns an ordered map
 * into a query string.
 */
package com.velreto.maybe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Set;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.URIUtil;

public class HttpUtil {
	
	/**
	 * Returns null on a URIException or IOException. A non-200 status returns an empty string,
	 * because nothing is appended to the buffer. Otherwise the body is decoded with the given
	 * charset. When pretty is true, each line keeps a platform line separator; otherwise the line
	 * breaks are dropped. Connecting and reading each time out after 30 seconds.
	 */
	public static String doGet(String url, String queryString, String charset, boolean pretty){
		String result = null;  
        StringBuffer response = new StringBuffer(); 
        HttpClient client = new HttpClient();
        client.getHttpConnectionManager().getParams().setConnectionTimeout(30000);
        client.getHttpConnectionManager().getParams().setSoTimeout(30000);
        HttpMethod method = new GetMethod(url);
        try {
        	// A null or empty query leaves the URL as given; otherwise the query is
        	// percent-escaped before it is attached.
        	if (queryString != null && !queryString.equals("")){
        		method.setQueryString(URIUtil.encodeQuery(queryString));
			}

            client.executeMethod(method);
            
            
            if (method.getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        method.getResponseBodyAsStream(), charset));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (pretty) {
                        response.append(line).append(System.getProperty("line.separator"));
                    } else {
                        response.append(line);
                    }
                }
                reader.close();
                
            }
        } catch (URIException e) {
            System.out.println("这里URIE报错");
            JniTestHelper.UMengPoint("19", "URIException:"+e.toString());
            return result;
        } catch (IOException e) {
			JniTestHelper.UMengPoint("19", "IOException:"+e.toString());
			System.out.println("这里IOX报错");
			return result;
        } finally {
            // Runs on every path, including the early returns in the catch blocks, so the
            // connection goes back to the manager.
            method.releaseConnection();
        }
        // This is reached for any completed request, including a non-200 status.
        JniTestHelper.UMengPoint("19", "网络交互成功");
        return response.toString();
	}
	
	/**
	 * Returns "" for a null or empty map; otherwise a string such as "?a=1&b=2" for {a=1, b=2}, in
	 * insertion order. Keys and values are joined as they are, without encoding, and a null value
	 * becomes the text "null".
	 */
	public static String getParameterStr(LinkedHashMap<String, String> parameter){
		String paraStr = "?";
		if(parameter == null || parameter.size()==0){
			return "";
		}
		Set<String> keys = parameter.keySet();
		for(String str : keys){
			if(paraStr.equals("?")){
				paraStr += str + "=" +parameter.get(str);
			}
			else{
				paraStr += "&"+ str + "=" +parameter.get(str);
			}
		}
		return paraStr;
	}
}
