// Stand-in for Baidu's search SDK (an outside service, not served): a search answer and its error.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
