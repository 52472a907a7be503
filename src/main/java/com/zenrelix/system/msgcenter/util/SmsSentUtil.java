/*
 * Asks an SMS platform for a template's text and returns the placeholder names found in it.
 * Company 1 uses the Aliyun SMS client and company 2 the Tencent Cloud SMS client. Both are built
 * from the same endpoint and region plus the matching key pair in MySmsModel, and the text is then
 * scanned with that platform's placeholder pattern.
 */
package com.zenrelix.system.msgcenter.util;

import com.aliyun.dysmsapi20170525.Client;
import com.aliyun.dysmsapi20170525.models.QuerySmsTemplateRequest;
import com.aliyun.dysmsapi20170525.models.QuerySmsTemplateResponseBody;
import com.aliyun.teaopenapi.models.Config;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.sms.v20210111.SmsClient;
import com.tencentcloudapi.sms.v20210111.models.DescribeSmsTemplateListRequest;
import com.tencentcloudapi.sms.v20210111.models.DescribeTemplateListStatus;
import com.zenrelix.system.msgcenter.model.MySmsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信平台接口（短信平台：1 阿里云，2 腾讯云）
 */
public class SmsSentUtil {

    /**
     * Matches Aliyun-style placeholders such as ${code}, capturing code.
     */
    private static final Pattern ALIYUN_VARIABLE = Pattern.compile("\\$\\{(\\w+)}");

    /**
     * Matches Tencent-style numbered placeholders such as {1}, capturing 1.
     */
    private static final Pattern TENCENT_VARIABLE = Pattern.compile("\\{(\\d+)}");

    /**
     * 查询短信平台上模板内容中的变量
     *
     * @param company    短信平台
     * @param smsModel   短信配置
     * @param endpoint   访问地址（可带 http:// 前缀）
     * @param region     区域
     * @param templateId 模板编号
     * @return 变量名
     */
    public static List<String> querySmsTemplateRequest(Integer company, MySmsModel smsModel, String endpoint, String region, String templateId) {
        boolean isHttp = endpoint.startsWith("http://");
        String host = endpoint.replaceFirst("^https?://", "");
        try {
            if (Integer.valueOf(1).equals(company)) {
                Config config = new Config().setAccessKeyId(smsModel.getAliAccessKey()).setAccessKeySecret(smsModel.getAliSecret())
                        .setEndpoint(host).setRegionId(region).setProtocol(isHttp ? "http" : "https");
                QuerySmsTemplateResponseBody body = new Client(config)
                        .querySmsTemplate(new QuerySmsTemplateRequest().setTemplateCode(templateId)).getBody();
                // A non-OK code becomes an exception, which the catch below wraps with the
                // query-failed prefix.
                if (!"OK".equals(body.getCode())) {
                    throw new IllegalStateException(body.getMessage());
                }
                return variables(ALIYUN_VARIABLE, body.getTemplateContent());
            }
            if (Integer.valueOf(2).equals(company)) {
                HttpProfile httpProfile = new HttpProfile();
                httpProfile.setEndpoint(host);
                // The Tencent profile takes the scheme with its slashes, unlike the Aliyun config.
                httpProfile.setProtocol(isHttp ? "http://" : "https://");
                ClientProfile clientProfile = new ClientProfile();
                clientProfile.setHttpProfile(httpProfile);
                SmsClient client = new SmsClient(new Credential(smsModel.getTencentSecretId(), smsModel.getTencentSecretKey()), region, clientProfile);
                DescribeSmsTemplateListRequest request = new DescribeSmsTemplateListRequest();
                request.setInternational(0L);
                // templateId must parse as a long; otherwise the NumberFormatException is wrapped
                // by the catch.
                request.setTemplateIdSet(new Long[]{Long.valueOf(templateId)});
                List<String> list = new ArrayList<>();
                // Variables from every returned template status are joined in order.
                for (DescribeTemplateListStatus status : client.DescribeSmsTemplateList(request).getDescribeTemplateStatusSet()) {
                    list.addAll(variables(TENCENT_VARIABLE, status.getTemplateContent()));
                }
                return list;
            }
        } catch (Exception e) {
            throw new IllegalStateException("查询短信模板失败：" + e.getMessage(), e);
        }
        // Reached only for a company other than 1 or 2. It sits outside the try, so it is not
        // wrapped.
        throw new IllegalArgumentException("不支持的短信平台：" + company);
    }

    private static List<String> variables(Pattern pattern, String content) {
        List<String> list = new ArrayList<>();
        // A null template text gives an empty list. Each match adds its first group, with
        // duplicates kept.
        Matcher matcher = pattern.matcher(content == null ? "" : content);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }
}
