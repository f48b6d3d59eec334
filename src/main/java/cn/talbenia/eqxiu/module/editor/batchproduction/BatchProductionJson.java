/*
 * Keeps a fixed JSON response for the batch-production page as one string and hands it out through
 * a single shared instance. The text holds a success flag, a code and message, an "obj" describing
 * the page, and a "list" of five entries, one per batch template kind. Each entry points back to
 * the page through a "pageCode" equal to the page's "code". Each entry carries its settings twice:
 * as an escaped JSON string in "properties" and as the already parsed object in "propMap". Callers
 * read it with INSTANCE.getJson(); nothing in this class parses or checks the text.
 */
package cn.talbenia.eqxiu.module.editor.batchproduction;

/**
 * @description: 批量制图页面数据
 */
public final class BatchProductionJson {
    /**
     * Private, so no other instance can be made; because getJson is not static, callers reach the
     * text through INSTANCE.
     */
    private BatchProductionJson() {
    }

    /**
     * Built once when the class loads by joining literals; the "\n" breaks and indentation only
     * format the JSON and do not change its meaning. Inside each "properties" value the Java
     * escape \\\" becomes \" in the text, which JSON reads as a quote within a string. The first
     * entry's properties therefore decodes to {"type":"5","target":"81"}, the same pairs as its
     * propMap. The two copies are kept equal by hand, so edit both together. The page object has
     * the same pair, but with an empty string and null, so the pair can appear in either shape.
     * Entries run from id 1517 down to 1513, all with sort 0 and status 1, so sort gives them no
     * order among themselves. Every "components" array is empty, holding only whitespace.
     */
    private static String json = "{\n" +
            "  \"success\": true,\n" +
            "  \"code\": 200,\n" +
            "  \"msg\": \"操作成功\",\n" +
            "  \"obj\": {\n" +
            "    \"id\": 62,\n" +
            "    \"title\": \"海报批量页面\",\n" +
            "    \"code\": \"wrvJeEOkmz\",\n" +
            "    \"description\": \"海报批量页面\",\n" +
            "    \"background\": \"\",\n" +
            "    \"minVersionCode\": -1,\n" +
            "    \"maxVersionCode\": -1,\n" +
            "    \"status\": 1,\n" +
            "    \"createTime\": 1693375573000,\n" +
            "    \"attr1\": null,\n" +
            "    \"attr2\": null,\n" +
            "    \"attr3\": null,\n" +
            "    \"attr4\": null,\n" +
            "    \"properties\": \"\",\n" +
            "    \"propMap\": null\n" +
            "  },\n" +
            "  \"map\": null,\n" +
            "  \"list\": [\n" +
            "    {\n" +
            "      \"id\": 1517,\n" +
            "      \"title\": \"名片\",\n" +
            "      \"subTitle\": \"\",\n" +
            "      \"url\": \"\",\n" +
            "      \"subUrl\": \"\",\n" +
            "      \"pageCode\": \"wrvJeEOkmz\",\n" +
            "      \"description\": \"\",\n" +
            "      \"sort\": 0,\n" +
            "      \"status\": 1,\n" +
            "      \"background\": \"https://asset.example/app_max_1693376589816\",\n" +
            "      \"type\": 7,\n" +
            "      \"componentCount\": -1,\n" +
            "      \"isSetting\": 1,\n" +
            "      \"createTime\": 1693376609000,\n" +
            "      \"attr1\": 21,\n" +
            "      \"attr2\": null,\n" +
            "      \"attr3\": \"5.28.0\",\n" +
            "      \"attr4\": \"\",\n" +
            "      \"properties\": \"{\\\"type\\\":\\\"5\\\",\\\"target\\\":\\\"81\\\"}\",\n" +
            "      \"products\": null,\n" +
            "      \"sTrackingId\": null,\n" +
            "      \"components\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"propMap\": {\n" +
            "        \"type\": \"5\",\n" +
            "        \"target\": \"81\"\n" +
            "      },\n" +
            "      \"children\": null,\n" +
            "      \"tagNames\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 1516,\n" +
            "      \"title\": \"参会证\",\n" +
            "      \"subTitle\": \"\",\n" +
            "      \"url\": \"\",\n" +
            "      \"subUrl\": \"\",\n" +
            "      \"pageCode\": \"wrvJeEOkmz\",\n" +
            "      \"description\": \"\",\n" +
            "      \"sort\": 0,\n" +
            "      \"status\": 1,\n" +
            "      \"background\": \"https://asset.example/app_max_1693376540733\",\n" +
            "      \"type\": 7,\n" +
            "      \"componentCount\": -1,\n" +
            "      \"isSetting\": 1,\n" +
            "      \"createTime\": 1693376561000,\n" +
            "      \"attr1\": 21,\n" +
            "      \"attr2\": null,\n" +
            "      \"attr3\": \"5.28.0\",\n" +
            "      \"attr4\": \"\",\n" +
            "      \"properties\": \"{\\\"type\\\":\\\"4\\\",\\\"target\\\":\\\"80\\\"}\",\n" +
            "      \"products\": null,\n" +
            "      \"sTrackingId\": null,\n" +
            "      \"components\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"propMap\": {\n" +
            "        \"type\": \"4\",\n" +
            "        \"target\": \"80\"\n" +
            "      },\n" +
            "      \"children\": null,\n" +
            "      \"tagNames\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 1515,\n" +
            "      \"title\": \"荣誉证书\",\n" +
            "      \"subTitle\": \"\",\n" +
            "      \"url\": \"\",\n" +
            "      \"subUrl\": \"\",\n" +
            "      \"pageCode\": \"wrvJeEOkmz\",\n" +
            "      \"description\": \"\",\n" +
            "      \"sort\": 0,\n" +
            "      \"status\": 1,\n" +
            "      \"background\": \"https://asset.example/app_max_1693376483349\",\n" +
            "      \"type\": 7,\n" +
            "      \"componentCount\": -1,\n" +
            "      \"isSetting\": 1,\n" +
            "      \"createTime\": 1693376505000,\n" +
            "      \"attr1\": 21,\n" +
            "      \"attr2\": null,\n" +
            "      \"attr3\": \"5.28.0\",\n" +
            "      \"attr4\": \"\",\n" +
            "      \"properties\": \"{\\\"type\\\":\\\"3\\\",\\\"target\\\":\\\"79\\\"}\",\n" +
            "      \"products\": null,\n" +
            "      \"sTrackingId\": null,\n" +
            "      \"components\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"propMap\": {\n" +
            "        \"type\": \"3\",\n" +
            "        \"target\": \"79\"\n" +
            "      },\n" +
            "      \"children\": null,\n" +
            "      \"tagNames\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 1514,\n" +
            "      \"title\": \"会议/活动邀请函\",\n" +
            "      \"subTitle\": \"\",\n" +
            "      \"url\": \"\",\n" +
            "      \"subUrl\": \"\",\n" +
            "      \"pageCode\": \"wrvJeEOkmz\",\n" +
            "      \"description\": \"\",\n" +
            "      \"sort\": 0,\n" +
            "      \"status\": 1,\n" +
            "      \"background\": \"https://asset.example/app_max_1693376406648\",\n" +
            "      \"type\": 7,\n" +
            "      \"componentCount\": -1,\n" +
            "      \"isSetting\": 1,\n" +
            "      \"createTime\": 1693376432000,\n" +
            "      \"attr1\": 21,\n" +
            "      \"attr2\": null,\n" +
            "      \"attr3\": \"5.28.0\",\n" +
            "      \"attr4\": \"\",\n" +
            "      \"properties\": \"{\\\"type\\\":\\\"2\\\",\\\"target\\\":\\\"78\\\"}\",\n" +
            "      \"products\": null,\n" +
            "      \"sTrackingId\": null,\n" +
            "      \"components\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"propMap\": {\n" +
            "        \"type\": \"2\",\n" +
            "        \"target\": \"78\"\n" +
            "      },\n" +
            "      \"children\": null,\n" +
            "      \"tagNames\": null\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": 1513,\n" +
            "      \"title\": \"婚礼邀请函\",\n" +
            "      \"subTitle\": \"\",\n" +
            "      \"url\": \"\",\n" +
            "      \"subUrl\": \"\",\n" +
            "      \"pageCode\": \"wrvJeEOkmz\",\n" +
            "      \"description\": \"\",\n" +
            "      \"sort\": 0,\n" +
            "      \"status\": 1,\n" +
            "      \"background\": \"https://asset.example/app_max_1693376323325\",\n" +
            "      \"type\": 7,\n" +
            "      \"componentCount\": -1,\n" +
            "      \"isSetting\": 1,\n" +
            "      \"createTime\": 1693376339000,\n" +
            "      \"attr1\": 21,\n" +
            "      \"attr2\": null,\n" +
            "      \"attr3\": \"5.28.0\",\n" +
            "      \"attr4\": \"\",\n" +
            "      \"properties\": \"{\\\"type\\\":\\\"1\\\",\\\"target\\\":\\\"77\\\"}\",\n" +
            "      \"products\": null,\n" +
            "      \"sTrackingId\": null,\n" +
            "      \"components\": [\n" +
            "        \n" +
            "      ],\n" +
            "      \"propMap\": {\n" +
            "        \"type\": \"1\",\n" +
            "        \"target\": \"77\"\n" +
            "      },\n" +
            "      \"children\": null,\n" +
            "      \"tagNames\": null\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    /**
     * Created eagerly during class initialization. Since json is declared first, textual
     * initialization order has already set it when this runs, though the constructor does not read
     * it.
     */
    public static final BatchProductionJson INSTANCE = new BatchProductionJson();

    /**
     * Returns the same String object on every call; Java strings are immutable, so one caller
     * cannot change what later callers receive.
     */
    public final String getJson() {
        return json;
    }
}
