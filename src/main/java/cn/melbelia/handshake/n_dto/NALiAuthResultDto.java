package cn.melbelia.handshake.n_dto;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 取自结果表，其余几项取自其中 result 串（key=value 以 & 相连）。
 */
public class NALiAuthResultDto {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * Example with removeBrackets true: a result of result_code="9"&auth_code="x1"&other="y" gives
     * resultCode 9 and authCode x1, and other is ignored. A null map leaves every field null, and
     * a missing result sets only resultStatus.
     */
    public NALiAuthResultDto(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // indexOf finds the first '=', so a pair without one is skipped and any later '='
            // stays in the value.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Quotes are removed only when the value has one at each end and is at least two
            // characters long. A repeated key keeps its last value.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
