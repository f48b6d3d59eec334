/*
 * Builds ready-to-edit ElementBean values for form widgets. createElement picks a private builder
 * for each FormWidgetType, then stamps the result with the type's value as arrIndex and a fresh
 * random id. Most builders start from one of two templates, createBaseElement for choice-style
 * widgets or createBaseInputElement for inputs, votes and commerce fields, and then overwrite
 * name, type, title, css and properties; a few replace properties outright. Option lists are
 * assembled as org.json objects by small helpers and stored on the bean as a serialized string.
 * Collecting widgets get their heading and hidden description from createFormRelevant. No builder
 * keeps state between calls, so each call returns new objects.
 */
package form.element

import cn.talbenia.eqxiu.lib.common.domain.ProductSettingsBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.CompPropBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormCheck
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.OptionStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.OwnerCss
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TitleStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.VoteSettings
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType
import cn.talbenia.eqxiu.module.editor.h5s.form.utils.FormWidgetType.*
import app.util.Base64Util

import java.math.BigInteger
import java.net.URLEncoder
import java.util.Random
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the FormWidgetType groupings and all builders in one Kotlin object, so the lists are
 * created once when the object initializes. Among the public groups, basicScoreTypes is basicTypes
 * plus TYPE_SCORE, and fillTypes is basicScoreTypes plus the single-blank, multi-blank,
 * horizontal-blank and short-answer types. basicInfoTypes holds the same four types, in the same
 * order, that open locationTypes, extendedInfoTypes and customInfoTypes. All groups are exposed as
 * read-only List, so callers cannot add entries through these references.
 */
object FormWidgetFactory {

    // 媒体组件
    private val imageTypes = listOf(
            FormWidgetType.TYPE_IMAGE, FormWidgetType.TYPE_TITLE,
            FormWidgetType.TYPE_TEXT, FormWidgetType.TYPE_QR_CODE_IMAGE,
            FormWidgetType.TYPE_UP_UPLOAD_FILE
    )

    // 全部信息收集组件
    private val allInfoTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_PHONE,
            FormWidgetType.TYPE_WE_CHAT, FormWidgetType.TYPE_GENDER,
            FormWidgetType.TYPE_DATE, FormWidgetType.TYPE_ID_NUM,
            FormWidgetType.TYPE_QQ, FormWidgetType.TYPE_SMS_VERIFICATION,
            FormWidgetType.TYPE_PROVINCE_CITY, FormWidgetType.TYPE_TIME,
            FormWidgetType.TYPE_AGE_SCOPE
    )

    // 高级组件
    private val advancedTypes = listOf(
            FormWidgetType.TYPE_DROP_DOWN, FormWidgetType.TYPE_SCORE_RADIO,
            FormWidgetType.TYPE_SCORE_CHECK, FormWidgetType.TYPE_SCORE,
            FormWidgetType.TYPE_SINGLE_BLANK_INPUT, FormWidgetType.TYPE_MULTIPLE_BLANK_INPUT,
            FormWidgetType.TYPE_BLANK_HORIZONTALLY, FormWidgetType.TYPE_SHORT_ANSWER_QUESTIONS,
            FormWidgetType.TYPE_VOTE_TEXT, FormWidgetType.TYPE_VOTE_IMAGE,
            FormWidgetType.TYPE_VOTE_IMAGE_BIG, FormWidgetType.TYPE_VIDEO_VOTING,
            FormWidgetType.COUNTDOWN_VOTING, FormWidgetType.VOTING_STATISTICS
    )

    // 投票组件
    val voteTypes = listOf(
            FormWidgetType.TYPE_TITLE,
            FormWidgetType.TYPE_VOTE_TEXT, FormWidgetType.TYPE_VOTE_IMAGE, FormWidgetType.TYPE_VOTE_IMAGE_BIG,
            FormWidgetType.TYPE_VIDEO_VOTING, FormWidgetType.COUNTDOWN_VOTING, FormWidgetType.VOTING_STATISTICS,
            FormWidgetType.TYPE_SCORE_RADIO, FormWidgetType.TYPE_SCORE_CHECK,
            FormWidgetType.TYPE_DROP_DOWN
    )

    // 评分表基础组件
    val basicScoreTypes = listOf(
            FormWidgetType.TYPE_TITLE, FormWidgetType.TYPE_TEXT, FormWidgetType.TYPE_IMAGE,
            FormWidgetType.TYPE_SCORE_RADIO, FormWidgetType.TYPE_SCORE_CHECK, FormWidgetType.TYPE_DROP_DOWN,
            FormWidgetType.TYPE_SCORE
    )

    // 标准表单基础组件
    val basicTypes = listOf(
            FormWidgetType.TYPE_TITLE, FormWidgetType.TYPE_TEXT, FormWidgetType.TYPE_IMAGE,
            FormWidgetType.TYPE_SCORE_RADIO, FormWidgetType.TYPE_SCORE_CHECK, FormWidgetType.TYPE_DROP_DOWN
    )

    // 答题表单基础组件
    val fillTypes = listOf(
            FormWidgetType.TYPE_TITLE, FormWidgetType.TYPE_TEXT, FormWidgetType.TYPE_IMAGE,
            FormWidgetType.TYPE_SCORE_RADIO, FormWidgetType.TYPE_SCORE_CHECK, FormWidgetType.TYPE_DROP_DOWN,
            FormWidgetType.TYPE_SCORE, FormWidgetType.TYPE_SINGLE_BLANK_INPUT, FormWidgetType.TYPE_MULTIPLE_BLANK_INPUT,
            FormWidgetType.TYPE_BLANK_HORIZONTALLY, FormWidgetType.TYPE_SHORT_ANSWER_QUESTIONS
    )

    // 便签组件
    val basicNoteTypes = listOf(
            FormWidgetType.TYPE_TITLE, FormWidgetType.TYPE_TEXT, FormWidgetType.TYPE_IMAGE,
            FormWidgetType.TYPE_RADIO, FormWidgetType.TYPE_CHECK, FormWidgetType.TYPE_DROP_DOWN,
            FormWidgetType.TYPE_SCORE, FormWidgetType.TYPE_NOTE
    )

    // 基本信息组件
    val infoTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_PHONE,
            FormWidgetType.TYPE_WE_CHAT, FormWidgetType.TYPE_GENDER, FormWidgetType.TYPE_PROVINCE_CITY,
            FormWidgetType.TYPE_AGE_SCOPE, FormWidgetType.TYPE_DATE, FormWidgetType.TYPE_TIME
    )

    // 全部信息收集组件
    val locationTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_GENDER,
            FormWidgetType.TYPE_WE_CHAT, FormWidgetType.TYPE_PHONE,
            FormWidgetType.TYPE_AGE_SCOPE, FormWidgetType.TYPE_LOCATION,
            FormWidgetType.TYPE_PROVINCE_CITY
    )

    // 基本信息收集组件
    val basicInfoTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_GENDER,
            FormWidgetType.TYPE_WE_CHAT, FormWidgetType.TYPE_PHONE
    )

    // 扩展信息收集组件
    val extendedInfoTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_GENDER, FormWidgetType.TYPE_WE_CHAT,
            FormWidgetType.TYPE_PHONE, FormWidgetType.TYPE_QQ, FormWidgetType.TYPE_AGE_SCOPE,
            FormWidgetType.TYPE_PROFESSION, FormWidgetType.TYPE_REVENUE, FormWidgetType.TYPE_EDUCATION,
            FormWidgetType.TYPE_PROVINCE_CITY
    )

    // 自定义信息收集组件
    val customInfoTypes = listOf(
            FormWidgetType.TYPE_NAME, FormWidgetType.TYPE_GENDER, FormWidgetType.TYPE_WE_CHAT,
            FormWidgetType.TYPE_PHONE, FormWidgetType.TYPE_AGE_SCOPE, FormWidgetType.TYPE_CUSTOMISE_INPUT
    )

    /* ============================基础组件===================================== */

    // 获取位置
    private fun createLocationElement(): ElementBean {
        // Starts from the choice-style template, so it inherits the template's border, padding,
        // formCheck, optionStyle and titleStyle; the css block only moves the height from 146 to
        // 142 and restates the width of 320.
        return createBaseElement().apply {
            name = "获取位置组件"
            type = "5202"
            title = "位置"
            css.apply {
                height = 142
                width = 320
            }
            // The placeholder is set on properties; the visible heading comes from the text passed
            // to createFormRelevant, not from the element title.
            properties.apply {
                placeholder = "点击获取您的位置"
                formRelevant = createFormRelevant("位置")
            }
        }
    }

    // 邮箱输入框
    private fun createMailInputElement(): ElementBean {
        // Uses the input template, which has already set formCheck, required = false and the
        // submit texts, so only the name, the type string, the title, the placeholder and the
        // collecting heading are set here.
        return createBaseInputElement().apply {
            name = "邮箱输入框"
            type = "503"
            title = "请填写邮箱"
            properties.apply {
                placeholder = "请填写邮箱"
                formRelevant = createFormRelevant("邮箱")
            }
        }
    }

    // 多项填空组件
    private fun createMultiBlankElement(): ElementBean {
        // Multi-blank question built on the input template; its blanks live in choices rather than
        // in formRelevant.
        return createBaseInputElement().apply {
            name = "多项填空"
            type = "5211"
            title = "多项填空"
            properties.apply {
                placeholder = "多项填空"
                formRelevant = createFormRelevant("多项填空")
                // formRelevant was assigned on the line before, so the ?. call finds an object and
                // styleType and size are written onto that new FormRelevant.
                formRelevant?.apply {
                    styleType = "input"
                    size = "min"
                }
                // required and formCheck were already set by the template; a second FormCheck
                // replaces the template's one, so this element does not keep the earlier instance.
                required = false
                formCheck = createFormCheck()
            }
            // choices is stored as a string: the JSONObject with keys seq and options is
            // serialized with toString, so any reader has to parse it back. Each of the three
            // entries comes from createScoredOptionJson with ids 1 to 3 and score 1; seq is
            // written by hand and is not derived from the array length.
            choices = JSONObject().apply {
                put("seq", 3) // 3个填空项
                put("options", JSONArray().apply {
                    put(createScoredOptionJson(1, "填空1", 1))
                    put(createScoredOptionJson(2, "填空2", 1))
                    put(createScoredOptionJson(3, "填空3", 1))
                })
            }.toString()
            // Raises the template's height from 80 to 244 for three blanks, lowers line height
            // from 1.5 to 1.2, and changes vertical padding from 7px/7px to 8px/16px.
            css?.apply {
                lineHeight = "1.2"
                height = 244
                paddingTop = "8px"
                paddingBottom = "16px"
            }
        }
    }

    // 姓名输入框
    private fun createNameInputElement(): ElementBean {
        // Same pattern as the other single-field inputs: only naming, the type string and the
        // texts differ from the input template.
        return createBaseInputElement().apply {
            name = "姓名输入框"
            type = "501"
            title = "请填写姓名"
            properties.apply {
                placeholder = "请填写姓名"
                formRelevant = createFormRelevant("姓名")
            }
        }
    }

    // 留言组件
    private fun createNoteElement(): ElementBean {
        // Uses the same type string, 508, as createAddressInputElement; the two differ only in
        // name, title, placeholder and heading text, and both raise the template height from 80 to
        // 146. Title and placeholder are empty here.
        return createBaseInputElement().apply {
            name = "留言组件"
            type = "508"
            title = ""
            css.apply {
                height = 146
            }
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("留言")
            }
        }
    }

    // 创建选项json,单选组件,多选组件等
    private fun createOptionJson(i: Int, label: String, isDefault: Boolean): JSONObject {
        // Option shape for plain single and multiple choice lists: id, label and a default flag.
        // Every caller in this object numbers ids from 1, with no entry 0, unlike the select-style
        // helper.
        return JSONObject().apply {
            put("id", i)
            put("label", label)
            put("default", isDefault)
        }
    }

    // 创建选项json,评分单选组件,评分多选组件选项
    private fun createScoreOptionJson(i: Int, label: String, isDefault: Boolean, score: Int, tag: String): JSONObject {
        // Adds score and tag to the plain option shape. The score-radio and score-checkbox
        // builders pass score 0 and tag custom for every option, so a freshly built scored
        // question holds zero points in its choices JSON.
        return JSONObject().apply {
            put("id", i)
            put("label", label)
            put("default", isDefault)
            put("score", score)
            put("tag", tag)
        }
    }

    // 选项样式
    private fun createOptionStyle(): OptionStyle {
        // Returns a new OptionStyle on each call with a solid bottom border of width 1 in #59c7f9,
        // the same color createTitleStyle uses for the title background; width is a string, not a
        // number.
        return OptionStyle().apply {
            borderBottomColor = "#59c7f9"
            borderBottomStyle = "solid"
            borderBottomWidth = "1"
        }
    }

    // 创建基础组件
    private fun createBaseElement(): ElementBean {
        // Template for choice-style widgets. Compared with createBaseInputElement it uses text
        // color #676767 instead of #333333, height 146 instead of 80, line height 1 instead of
        // 1.5, leaves type unset, and adds optionStyle and titleStyle but no text, title or
        // required. Callers apply their own values afterwards, so every value here is a default
        // that later assignments overwrite.
        return ElementBean().apply {
            // The same input flag is set by createBaseInputElement, so both templates produce
            // input-flagged elements unless a caller clears it.
            isInput = 1
            css = CssBean().apply {
                backgroundColor = "#ffffff"
                borderWidth = "1"
                borderRadius = "3"
                borderBottomLeftRadius = "3"
                borderBottomRightRadius = "3"
                borderTopLeftRadius = "3"
                borderTopRightRadius = "3"
                borderColor = "#CCD5DB"
                borderStyle = "solid"
                color = "#676767"
                fontSize = "14"
                height = 146
                width = 320
                left = 0
                lineHeight = "1"
                paddingLeft = "20px"
                paddingRight = "20px"
                paddingTop = "7px"
                paddingBottom = "7px"
                textAlign = "left"
            }
            // createDefaultProperties supplies initType, zoom and a one-entry animation list;
            // formCheck and both styles are created fresh here, so two elements built from this
            // template never share these objects.
            properties = createDefaultProperties().apply {
                formCheck = createFormCheck()
                optionStyle = createOptionStyle()
                titleStyle = createTitleStyle()
            }
        }
    }

    // 购买人留言
    private fun createBuyerRemarkElement(): ElementBean {
        // The buyer fields share this pattern: the input template plus a flat box shadow, an empty
        // name and a type string that names the field, a new FormCheck and required kept false.
        return createBaseInputElement().apply {
            css?.apply {
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
                opacity = "1"
            }
            // The name stays empty for the buyer fields, so only the title and the heading passed
            // to createFormRelevant carry a label.
            name = ""
            type = "buyerRemark"
            title = "其他信息"
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("订单备注")
                formCheck = createFormCheck()
                required = false
            }
        }
    }

    // 手机号输入框
    private fun createPhoneInputElement(): ElementBean {
        // Phone input; the placeholder and the title differ slightly in wording, and the heading
        // passed to createFormRelevant is a third text.
        return createBaseInputElement().apply {
            name = "手机输入框"
            type = "502"
            title = "请填写手机"
            properties.apply {
                placeholder = "请填写手机号"
                formRelevant = createFormRelevant("手机号")
            }
        }
    }

    // 职业组件
    private fun createProfessionElement(): ElementBean {
        // Built on the choice template but filled with select-style options: value 0 is a
        // preselected prompt and the industries follow as values 1 to 30, giving 31 entries in
        // total. No seq key is written, as in createDropdownElement.
        return createBaseElement().apply {
            name = "您目前所处行业"
            type = "5208"
            choices = JSONObject().apply {
                put("options", JSONArray().apply {
                    put(createSelectOptionJson(0, "请选择", true))
                    put(createSelectOptionJson(1, "IT/软硬件服务/电子商务/因特网运营", false))
                    put(createSelectOptionJson(2, "快速消费品(食品/饮料/化妆品)", false))
                    put(createSelectOptionJson(3, "批发/零售", false))
                    put(createSelectOptionJson(4, "服装/纺织/皮革", false))
                    put(createSelectOptionJson(5, "家具/工艺品/玩具", false))
                    put(createSelectOptionJson(6, "教育/培训/科研/院校", false))
                    put(createSelectOptionJson(7, "家电", false))
                    put(createSelectOptionJson(8, "通信/电信运营/网络设备/增值服务", false))
                    put(createSelectOptionJson(9, "制造业", false))
                    put(createSelectOptionJson(10, "汽车及零配件", false))
                    put(createSelectOptionJson(11, "餐饮/娱乐/旅游/酒店/生活服务", false))
                    put(createSelectOptionJson(12, "办公用品及设备", false))
                    put(createSelectOptionJson(13, "会计/审计", false))
                    put(createSelectOptionJson(14, "法律", false))
                    put(createSelectOptionJson(15, "银行/保险/证券/投资银行/风险基金", false))
                    put(createSelectOptionJson(16, "电子技术/半导体/集成电路", false))
                    put(createSelectOptionJson(17, "仪器仪表/工业自动化", false))
                    put(createSelectOptionJson(18, "贸易/进出口", false))
                    put(createSelectOptionJson(19, "机械/设备/重工", false))
                    put(createSelectOptionJson(20, "制药/生物工程/医疗设备/器械", false))
                    put(createSelectOptionJson(21, "医疗/护理/保健/卫生", false))
                    put(createSelectOptionJson(22, "广告/公关/媒体/艺术", false))
                    put(createSelectOptionJson(23, "出版/印刷/包装", false))
                    put(createSelectOptionJson(24, "房地产开发/建筑工程/装潢/设计", false))
                    put(createSelectOptionJson(25, "物业管理/商业中心", false))
                    put(createSelectOptionJson(26, "中介/咨询/猎头/认证", false))
                    put(createSelectOptionJson(27, "交通/运输/物流", false))
                    put(createSelectOptionJson(28, "航天/航空/能源/化工", false))
                    put(createSelectOptionJson(29, "农业/渔业/林业", false))
                    put(createSelectOptionJson(30, "其他行业", false))
                })
            }.toString()
            // Drops the template height from 146 to 81, the same height createDropdownElement
            // uses.
            css.height = 81
            properties.apply {
                formRelevant = createFormRelevant("您目前所处行业")
                // The placeholder text is the same as the label of option value 0.
                placeholder = "请选择"
            }
        }
    }

    // 省市区组件
    private fun createProvinceCityElement(): ElementBean {
        // Cascading region picker on the choice template; css keeps width 320 and lowers height to
        // 87.
        return createBaseElement().apply {
            name = "省市区组件"
            type = "5201"
            css.apply {
                height = 87
                width = 320
            }
            properties.apply {
                formRelevant = createFormRelevant("省市区")
                // createFormRelevant does not set options, so the three levels and their prompt
                // labels are attached here to the object assigned on the line before; reassigning
                // formRelevant after this would drop them.
                formRelevant.options = FormRelevant.OptionsBean().apply {
                    province = FormRelevant.ProvinceCityBean().apply {
                        name = "请选择"
                        type = "province"
                    }
                    city = FormRelevant.ProvinceCityBean().apply {
                        name = "请选择"
                        type = "city"
                    }
                    zone = FormRelevant.ProvinceCityBean().apply {
                        name = "请选择"
                        type = "zone"
                    }
                }
                // createBuyerAddressElement uses addType address instead and adds a fourth, street
                // level to its options.
                addType = "zone" // 表示可收集到区
            }
        }
    }

    // 购买人
    private fun createBuyerNameElement(): ElementBean {
        // Buyer name field with the same shadow, empty name and non-required setup as the other
        // buyer fields; only the type string, title and heading differ.
        return createBaseInputElement().apply {
            css?.apply {
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
                opacity = "1"
            }
            name = ""
            type = "buyerName"
            title = "姓名"
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("购买人")
                formCheck = createFormCheck()
                required = false
            }
        }
    }

    // 购买人手机
    private fun createBuyerPhoneElement(): ElementBean {
        // Buyer phone field following the buyer pattern; its heading text differs from the plain
        // phone input's.
        return createBaseInputElement().apply {
            css?.apply {
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
                opacity = "1"
            }
            name = ""
            type = "buyerPhone"
            title = "电话"
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("手机号码")
                formCheck = createFormCheck()
                required = false
            }
        }
    }

    // QQ输入框
    private fun createQqInputElement(): ElementBean {
        // QQ input following the single-field input pattern with its own type string 505.
        return createBaseInputElement().apply {
            name = "QQ输入框"
            type = "505"
            title = "请填写QQ号"
            properties.apply {
                placeholder = "请填写QQ号"
                formRelevant = createFormRelevant("QQ")
            }
        }
    }

    // 带二维码的图片
    private fun createQrCodeImageElement(): ElementBean {
        // Reuses the image builder and only makes it square: both the box height and the imgStyle
        // height go from 160 to 320 while both widths stay 320. Name and type are left as the
        // image builder set them.
        val element = createImageElement()
        return element.apply {
            css?.height = 320
            properties?.imgStyle?.height = 320
        }
    }

    // 单选组件
    private fun createRadioElement(): ElementBean {
        // Plain single choice with three options, none preselected; seq 3 matches the three
        // entries here. The type string r is also used by createRevenueElement.
        return createBaseElement().apply {
            name = "单选组件"
            type = "r"
            choices = JSONObject().apply {
                put("seq", 3)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "选项1", false))
                    put(createOptionJson(2, "选项2", false))
                    put(createOptionJson(3, "选项3", false))
                })
            }.toString()
            properties.apply {
                formRelevant = createFormRelevant("单选") // 加入收集信息
                required = false
            }
        }
    }

    // 评分单选组件
    private fun createScoreRadioElement(): ElementBean {
        return createBaseElement().apply {

            // 显示本题分值和答案; true:是,false:否;
            isShowScoreAndAnswer = false

            // Unlike createScoreCheckboxElement, option 1 of this question is created with default
            // true, so the first option starts preselected.
            name = "单选"
            type = "scoreRadio"
            choices = JSONObject().apply {
                put("seq", 3)
                put("options", JSONArray().apply {
                    put(createScoreOptionJson(1, "选项1", true, 0, "custom"))
                    put(createScoreOptionJson(2, "选项2", false, 0, "custom"))
                    put(createScoreOptionJson(3, "选项3", false, 0, "custom"))
                })
            }.toString()
            properties.apply {
                formRelevant = createFormRelevant("单选") // 加入收集信息
                formRelevant?.also {
                    // evaluate holds the scoring settings as text: a JSONObject is serialized,
                    // URL-encoded as UTF-8, and the result passed to Base64Util.encodeBase64, so a
                    // reader has to undo these steps in reverse order before parsing JSON.
                    // showScoreAndAnswer false in the JSON matches the isShowScoreAndAnswer flags
                    // set on the element and on formRelevant.
                    it.evaluate = Base64Util.encodeBase64(URLEncoder.encode(JSONObject().apply {
                        put("showScoreAndAnswer", false) // 是否查分;true:是,false:否;
                        put("type", 2) // 类型
                        put("score", 0) // 分数
                        put("answers", JSONArray()) // 答案
                        put(" answerKeys", "") // 答案Key
                        put("isOptionRandom", false)
                        put("isOptionFixed", false)
                    }.toString(), "UTF-8"))
                }
                // This flag sits on formRelevant itself, separate from the copy inside the encoded
                // evaluate string, so changing one does not change the other.
                formRelevant.isShowScoreAndAnswer = false // 是否查分;true:是,false:否;
                required = false
                // zoom and initType repeat the values createDefaultProperties already set on this
                // properties object.
                zoom = "11"
                initType = 1
            }
        }
    }

    // 您的个人月收入
    private fun createRevenueElement(): ElementBean {
        // Seven income bands as plain options with seq 7, none preselected. The type string r is
        // the same as in createRadioElement, so the two differ only in name, labels, height and
        // heading text.
        return createBaseElement().apply {
            name = "您的个人月收入"
            type = "r"
            choices = JSONObject().apply {
                put("seq", 7)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "2000元及以下", false))
                    put(createOptionJson(2, "2001-3000元", false))
                    put(createOptionJson(3, "3001-5000元", false))
                    put(createOptionJson(4, "5001-8000元", false))
                    put(createOptionJson(5, "8001-12000元", false))
                    put(createOptionJson(6, "12001-20000元", false))
                    put(createOptionJson(7, "20000元以上", false))
                })
            }.toString()
            // Same height, 288, as the age-range and education builders, which also hold seven
            // options.
            css.height = 288
            properties.apply {
                formRelevant = createFormRelevant("您的个人月收入")
                required = false
            }
        }
    }

    // 评分组件
    private fun createScoreElement(): ElementBean {
        // Star rating on the choice template; the rating setup lives in formRelevant.scoreSettings
        // and choices stays unset.
        return createBaseElement().apply {
            title = "给个好评"
            name = "评分组件"
            type = "score"
            css.apply {
                height = 115
                width = 320
            }
            properties.apply {
                formRelevant = createFormRelevant("给个好评")
                // scoreSettings hangs off the FormRelevant created on the line before, so it has
                // to be attached after that assignment; assigning formRelevant again later would
                // lose it. scoreLevel 5 with baseNum "1" sets the level count and the base value
                // as the bean stores them.
                formRelevant.scoreSettings = FormRelevant.ScoreSettingBean().apply {
                    maxValue = "非常满意" // 最大值的分数描述
                    minValue = "非常不满意" // 最小值的分数描述
                    scoreLevel = 5 // 评价等级
                    baseNum = "1" // 基础分数
                    type = "eqf-star-l" // 评分符号
                    bgColor = "#F6F6F6" // 未选中颜色
                    color = "#FFB243" // 已选中颜色
                }
                required = false
            }

        }
    }

    // 客服组件
    private fun createCustomerServiceElement(): ElementBean {
        // Takes the input template's css and shrinks it to a 44 by 44 square with no vertical
        // padding and a flat shadow.
        return createBaseInputElement().apply {
            title = "客服"
            type = "eqxLiveChat"
            css?.apply {
                height = 44
                width = 44
                borderColor = "rgba(0,0,0,1)"
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
                color = "#676767"
                paddingTop = "0"
                paddingBottom = "0"
            }
            // properties is replaced by a bare PropertiesBean rather than extended, so the
            // template's formCheck, text and required, and the default initType, zoom and
            // animation, are all dropped; only title and compProp remain.
            properties = PropertiesBean().apply {
                title = "客服"
                compProp = CompPropBean().apply {
                    styleType = 1
                }
            }
        }
    }

    // 简答题
    private fun createShortAnswerElement(): ElementBean {
        // Short-answer field on the input template; it sets a new FormCheck and keeps required
        // false.
        return createBaseInputElement().apply {
            name = "简答题"
            type = "5214"
            title = "简答题"
            properties.apply {
                placeholder = "简答题"
                formRelevant = createFormRelevant("简答题")
                required = false
                formCheck = createFormCheck()
            }
            // Height rises from 80 to 168, line height drops to 1.2 and vertical padding becomes
            // 8px/16px, the same padding the blank questions use.
            css?.apply {
                height = 168
                paddingTop = "8px"
                paddingBottom = "16px"
                lineHeight = "1.2"
            }
        }
    }

    // 单项填空
    private fun createSingleBlankElement(): ElementBean {
        // Single-blank question; unlike the multi-blank it sets validateType and leaves choices
        // unset.
        return createBaseInputElement().apply {
            name = "单项填空"
            type = "5210"
            title = "单项填空"
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("单项填空")
                formRelevant?.apply {
                    styleType = "input"
                    size = "min"
                    // validateType starts with value int and isOpen false; both are stored on the
                    // formRelevant assigned two lines above.
                    validateType = FormRelevant.ValidateTypeBean().apply {
                        value = "int"
                        isOpen = false
                    }
                }
                required = false
                formCheck = createFormCheck()
            }
            css?.apply {
                lineHeight = "1.2"
                height = 90
                paddingTop = "8px"
                paddingBottom = "16px"
            }
        }
    }

    // 短信验证组件
    private fun createSmsVerificationElement(): ElementBean {
        // Only this builder sets ownerCss, and it also sets required true. The box height is set
        // before the type, which does not matter since apply assigns in sequence on one object.
        return createBaseInputElement().apply {
            css?.height = 121
            name = "验证码"
            type = "12"
            title = "手机号验证"
            properties.apply {
                // ownerCss repeats the template's white background and border values with darker
                // #333 text; its borderRadius is an Int 3, while the css radii are strings.
                ownerCss = OwnerCss().apply {
                    backgroundColor = "#fff"
                    borderColor = "#CCD5DB"
                    borderRadius = 3
                    borderStyle = "solid"
                    borderWidth = "1"
                    color = "#333"
                }
                required = true
                formRelevant = createFormRelevant("手机号验证")
            }
        }
    }

    // 赞助商
    private fun createSponsorElement(): ElementBean {
        // Flattens the input template's css to a borderless, unpadded, 43-high line of centered
        // bold 22-size text with an empty background color.
        return createBaseInputElement().apply {
            type = "sponsor"
            css?.apply {
                backgroundColor = ""
                borderColor = "rgba(0,0,0,1)"
                borderRadius = "0"
                borderRadiusPerc = "0"
                borderStyle = "solid"
                borderBottomLeftRadius = "0"
                borderBottomRightRadius = "0"
                borderWidth = "0"
                fontSize = "22"
                fontWeight = "bold"
                height = 43
                opacity = "1"
                paddingBottom = "0px"
                paddingRight = "0px"
                paddingLeft = "0px"
                paddingTop = "0px"
                textAlign = "center"
                textDecoration = "none"
                top = 0
            }

            // properties is replaced with the default set, so the template's formCheck, text,
            // title and required are dropped.
            properties = createDefaultProperties().apply {
                // formRelevant is built directly, not through createFormRelevant, so it has no
                // title or description blocks. It holds a contact mode, a display name, a logo
                // with an image path, and three contact entries that each get their own empty
                // CropInfo.
                formRelevant = FormRelevant().apply {
                    contactWay = "officialAccounts"
                    name = "示范工作室"
                    logo = FormRelevant.LogoInfo().apply {
                        cropInfo = FormRelevant.CropInfo()
                        src = "material/1627455610724-q3debfr8cu.png?imageMogr2/auto-orient/strip/format/webp"
                    }
                    officialAccounts = FormRelevant.LogoInfo().apply {
                        cropInfo = FormRelevant.CropInfo()
                    }
                    wechat = FormRelevant.LogoInfo().apply {
                        cropInfo = FormRelevant.CropInfo()
                    }
                    wechatGroup = FormRelevant.LogoInfo().apply {
                        cropInfo = FormRelevant.CropInfo()
                    }
                }
            }
        }
    }

    // 详细地址输入框
    private fun createAddressInputElement(): ElementBean {
        // Shares type string 508 with createNoteElement, including the raised height of 146; only
        // the texts differ.
        return createBaseInputElement().apply {
            name = "地址输入框"
            type = "508"
            title = "请填写详细地址"
            css.apply {
                height = 146
            }
            properties.apply {
                placeholder = "请填写详细地址"
                formRelevant = createFormRelevant("详细地址")
            }
        }
    }

    // 按钮组件
    private fun createSubmitButtonElement(): ElementBean {
        // The template already set properties.title to the same text, so the assignment below
        // restates it. No formRelevant is set, so this element has no collecting heading.
        return createBaseInputElement().apply {
            name = "提交按钮"
            type = "6"
            css.apply {
                backgroundColor = "#FF5A89"
                color = "#ffffff"
                height = 50
            }
            properties.title = "提交"
        }
    }

    // 您的年龄段
    private fun createAgeRangeElement(): ElementBean {
        // Unlike the revenue and education lists, option 1 here is created with default true, so
        // the first age band starts selected.
        return createBaseElement().apply {
            name = "年龄段组件"
            type = "5206"
            choices = JSONObject().apply {
                put("seq", 7)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "18岁以下", true))
                    put(createOptionJson(2, "18-25", false))
                    put(createOptionJson(3, "26-30", false))
                    put(createOptionJson(4, "31-40", false))
                    put(createOptionJson(5, "41-50", false))
                    put(createOptionJson(6, "51-60", false))
                    put(createOptionJson(7, "60以上", false))
                })
            }.toString()
            css.height = 288
            properties.apply {
                formRelevant = createFormRelevant("您的年龄段")
                required = false
            }
        }
    }

    // 文本
    private fun createTextElement(): ElementBean {
        // Built from a bare ElementBean rather than a template: no input flag, no border and no
        // formCheck, only text styling, default properties and starting content text.
        // createTitleElement builds on this.
        return ElementBean().apply {
            name = "文本组件"
            content = "请输入文字"
            type = "7"
            css = CssBean().apply {
                width = 320
                height = 31
                left = 0
                color = "#676767"
                fontSize = "14"
                lineHeight = "1.5"
                paddingLeft = "20px"
                paddingRight = "20px"
                paddingTop = "0px"
                paddingBottom = "0px"
                textAlign = "justify"
                textDecoration = "none"
            }
            properties = createDefaultProperties()
        }
    }

    // 背景
    private fun createBackgroundElement(): ElementBean {
        // Only left and top are set on css, and properties is a bare PropertiesBean with initType
        // and a white bgColor, so it has no default animation.
        return ElementBean().apply {
            type = "3"
            css = CssBean().apply {
                left = 0
                top = 0
            }
            properties = PropertiesBean().apply {
                initType = 1
                bgColor = "#FFFFFF"
            }
        }
    }

    // 文字投票组件
    private fun createTextVoteElement(): ElementBean {
        // Text vote on the input template with line height 1.5 and height 288; content repeats the
        // title text.
        return createBaseInputElement().apply {
            name = "文字投票组件"
            type = "textVote"
            title = "文字投票"
            content = "文字投票"
            css?.apply {
                lineHeight = "1.5"
                height = 288
            }
            properties.apply {
                formCheck = createFormCheck()
                // apply runs on the new FormRelevant before it is assigned, so voteSettings is
                // attached to the object that ends up in properties. The settings make it single
                // choice with three items and results shown.
                formRelevant = createFormRelevant("文字投票").apply {
                    voteSettings = VoteSettings().apply {
                        arrayType = "single"
                        chooseModal = "single"
                        isIsMulti = false
                        seq = 3
                        isShowResult = true
                        type = "option"
                        groupsList = arrayListOf()
                        // createVoteItem puts the same file name into each item's cover and
                        // numbers the item labels from the index passed in.
                        list = arrayListOf<VoteSettings.VoteItem>().apply {
                            // 图片选项
                            add(createVoteItem(1, "o_1ckr1klim1ukpovs1m1j1qm18vre.jpg"))
                            add(createVoteItem(2, "o_1ckr1klim1ukpovs1m1j1qm18vre.jpg"))
                            add(createVoteItem(3, "o_1ckr1klim1ukpovs1m1j1qm18vre.jpg"))
                        }
                        // Each Collations entry is created, filled and added inside also, so the
                        // list order is default, hottest, latest, all open and none randomly
                        // sorted. The same three blocks are repeated in each vote builder, so a
                        // change here does not reach the others.
                        collations = arrayListOf<VoteSettings.Collations>().apply {
                            VoteSettings.Collations().also {
                                it.name = "default"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "hottest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "latest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    // 时间组件
    private fun createTimeElement(): ElementBean {
        // Time picker on the choice template at 320 by 80.
        return createBaseElement().apply {
            name = "时间组件"
            type = "5205"
            css.apply {
                height = 80
                width = 320
            }
            properties.apply {
                formRelevant = createFormRelevant("时间").apply {
                    options = FormRelevant.OptionsBean().apply {
                        hours = FormRelevant.TimeBean().apply {
                            value = 0
                            content = "小时"
                        }
                        minutes = FormRelevant.TimeBean().apply {
                            value = 0
                            content = "分钟"
                        }
                    }
                }
            }
        }
    }

    // 大图投票组件
    private fun createBigImageVoteElement(): ElementBean {
        // Starts from createImageVoteElement, so the type stays imageVote, then assigns a new
        // FormRelevant and VoteSettings, discarding the ones that builder made. The visible
        // differences are height 665, arrayType single instead of multiple, and a different
        // default image on the four items.
        return createImageVoteElement().apply {
            name = "大图投票组件"
            title = "大图投票"
            css?.apply {
                height = 665
            }
            properties.apply {
                formCheck = createFormCheck()
                // The heading text changes with the new FormRelevant, and the FormCheck set on the
                // line before replaces the one from createImageVoteElement.
                formRelevant = createFormRelevant("大图投票").apply {
                    voteSettings = VoteSettings().apply {
                        arrayType = "single"
                        chooseModal = "single"
                        isIsMulti = false
                        seq = 4
                        isShowResult = true
                        type = "option"
                        collations = arrayListOf<VoteSettings.Collations>().apply {
                            VoteSettings.Collations().also {
                                it.name = "default"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "hottest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "latest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                        }
                        groupsList = arrayListOf()
                        list = arrayListOf<VoteSettings.VoteItem>().apply {
                            // 大图选项，有一张默认图片，有选项内容
                            val defaultBigImage = "https://static.example/app/child-like/toupiao2.png"
                            add(createVoteItem(1, defaultBigImage))
                            add(createVoteItem(2, defaultBigImage))
                            add(createVoteItem(3, defaultBigImage))
                            add(createVoteItem(4, defaultBigImage))
                        }
                    }
                }
            }
        }
    }

    // 标题
    private fun createTitleElement(): ElementBean {
        // Reuses the text element and keeps its type 7, so a title differs from text only in
        // content and css: bold, centered, size 32 in a 58-high box.
        return createTextElement().apply {
            content = "请输入标题"
            css?.apply {
                fontSize = "32"
                fontWeight = "bold"
                height = 58
                textAlign = "center"
            }
        }
    }

    // 多选组件
    private fun createCheckboxElement(): ElementBean {
        // Multiple choice with the same three-option JSON as the radio, none preselected; only
        // name, type c, heading text and a new FormCheck differ.
        return createBaseElement().apply {
            name = "多选组件"
            type = "c"
            choices = JSONObject().apply {
                put("seq", 3)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "选项1", false))
                    put(createOptionJson(2, "选项2", false))
                    put(createOptionJson(3, "选项3", false))
                })
            }.toString()
            properties.apply {
                formRelevant = createFormRelevant("多选") // 加入收集信息
                required = false
                formCheck = createFormCheck()
            }
        }
    }

    // 标题栏样式
    private fun createTitleStyle(): TitleStyle {
        // Returns a new TitleStyle each call with white text on the same blue used by
        // createOptionStyle.
        return TitleStyle().apply {
            backgroundColor = "#59c7f9"
            color = "#ffffff"
        }
    }

    // 评分多选
    private fun createScoreCheckboxElement(): ElementBean {
        // Follows createScoreRadioElement step for step, including the encoded evaluate string,
        // except that no option starts as default and the type is scoreCheckbox.
        return createBaseElement().apply {
            name = "多选"
            isShowScoreAndAnswer = false // 显示本题分值和答案; true:是,false:否;
            type = "scoreCheckbox"
            choices = JSONObject().apply {
                put("seq", 3)
                put("options", JSONArray().apply {
                    put(createScoreOptionJson(1, "选项1", false, 0, "custom"))
                    put(createScoreOptionJson(2, "选项2", false, 0, "custom"))
                    put(createScoreOptionJson(3, "选项3", false, 0, "custom"))
                })
            }.toString()
            properties.apply {
                formRelevant = createFormRelevant("多选") // 加入收集信息
                formRelevant?.also {
                    // Same encoding chain as in createScoreRadioElement; the two copies are
                    // written separately, so a change to the evaluate format has to be made in
                    // both.
                    it.evaluate = Base64Util.encodeBase64(URLEncoder.encode(JSONObject().apply {
                        put("showScoreAndAnswer", false) // 是否查分;true:是,false:否;
                        put("type", 2) // 类型
                        put("score", 0) // 分数
                        put("answers", JSONArray()) // 答案
                        put(" answerKeys", "") // 答案Key
                        put("isOptionRandom", false)
                        put("isOptionFixed", false)
                    }.toString(), "UTF-8"))
                }
                formRelevant.isShowScoreAndAnswer = false // 是否查分;true:是,false:否;
                required = false
                zoom = "11"
                initType = 1
            }
        }
    }

    // 上传文件
    private fun createUploadFileElement(): ElementBean {
        // Upload field on the input template with height 93; name, title and properties.title all
        // carry upload texts.
        return createBaseInputElement().apply {
            name = "上传文件"
            css?.height = 93
            type = "uploadNew"
            title = "上传图片"
            properties.apply {
                title = "上传图片"
                // uploadType lists only image and uploadLimit is 1; uploadNote is plain display
                // text and is not checked against these values here.
                uploadType = arrayListOf("image")
                uploadLimit = 1
                required = false
                uploadNote = "最多1个，每个30MB以内/n支持jpg/png/gif格式"
                formCheck = createFormCheck()
                formRelevant = createFormRelevant("上传文件")
            }
        }
    }

    // 收货地址
    private fun createBuyerAddressElement(): ElementBean {
        // Uses the choice template, unlike the other buyer fields, and adds address options with
        // four levels; the input flag set here repeats the template's value.
        return createBaseElement().apply {
            name = "地址"
            isInput = 1
            type = "buyerAddress"
            title = "地址"
            css.apply {
                height = 166
                opacity = "1"
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
            }
            properties.apply {
                initType = 1
                required = false
                addType = "address"
                formRelevant = createFormRelevant("收货地址").apply {
                    // Raises the heading height from 27 to 28; the ?. calls would skip it on null,
                    // but createFormRelevant has just created both title and its css.
                    title?.css?.height = 28
                    options = FormRelevant.OptionsBean().apply {
                        province = FormRelevant.ProvinceCityBean().apply {
                            name = "省份"
                            type = "province"
                        }
                        city = FormRelevant.ProvinceCityBean().apply {
                            name = "城市"
                            type = "city"
                        }
                        street = FormRelevant.ProvinceCityBean().apply {
                            name = "街道信息"
                            type = "street"
                        }
                        zone = FormRelevant.ProvinceCityBean().apply {
                            name = "区/县"
                            type = "zone"
                        }
                    }
                }
            }
        }
    }

    // 商品
    private fun createCommodityElement(): ElementBean {
        // Product widget on the input template; css sets height 269 and a flat shadow.
        return createBaseInputElement().apply {
            name = "商品"
            type = "eqxShop"
            css.apply {
                height = 269
                opacity = "1"
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "315"
            }
            // properties is replaced with default properties, so the template's formCheck and
            // texts are dropped; required is true for this widget.
            properties = createDefaultProperties().apply {
                buttonColor = "#1261ff"
                required = true
                formRelevant = createFormRelevant("商品购买")
                // Hides the heading space by setting the title block height to 0 right after
                // createFormRelevant made it 27. These are plain dereferences, so they rely on
                // that function always creating title and its css.
                formRelevant.title.css.height = 0
                // productSettings is attached after formRelevant is assigned;
                // createProductSettings builds a new bean per call.
                formRelevant.productSettings = createProductSettings()
            }
        }
    }

    // 自定义输入框
    private fun createCustomInputElement(): ElementBean {
        // Keeps type 507, the same string as createIdNumInputElement and createTextInputElement;
        // title and placeholder are empty.
        return createBaseInputElement().apply {
            name = "自定义输入框"
            type = "507"
            title = ""
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("自定义")
            }
        }
    }

    // 日期组件
    private fun createDateElement(): ElementBean {
        // Date picker on the choice template at 320 by 87, with a white background and gray
        // #999999 text.
        return createBaseElement().apply {
            name = "日期组件"
            type = "5203"
            title = "请选择日期"
            css.apply {
                height = 87
                width = 320
                backgroundColor = "#fff"
                color = "#999999"
            }
            properties.apply {
                placeholder = "请选择日期"
                formRelevant = createFormRelevant("日期")
            }
        }
    }

    // 投票倒计时器
    private fun createCountdownElement(): ElementBean {
        // Countdown on the input template with a pink background, zero borders and radii, and
        // white text.
        return createBaseInputElement().apply {
            name = "投票倒计时"
            type = "voteCountdown"
            css?.apply {
                height = 86
                backgroundColor = "#FF5A89"
                borderBottomLeftRadius = "0"
                borderBottomRightRadius = "0"
                borderColor = "#000000"
                borderRadius = "0"
                borderTopLeftRadius = "0"
                borderTopRightRadius = "0"
                borderWidth = "0"
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "0"
                color = "#ffffff"
                lineHeight = "1"
                opacity = "1"
                transform = "rotateZ(0deg)"
            }
            properties.apply {
                title = "距离投票结束还有"
                // endTime is computed when the element is built, as a millisecond epoch value in a
                // string, so each new countdown ends relative to the day it was created.
                endTime = createEndTimestamp()
                // modeList holds four Boolean flags, all true.
                modeList = arrayListOf(true, true, true, true)
            }
        }
    }

    // 下拉组件
    private fun createDropdownElement(): ElementBean {
        // Select options start at value 0 with a preselected prompt, followed by three entries
        // with the same placeholder label and values 1 to 3; no seq key is written.
        return createBaseElement().apply {
            name = "下拉组件"
            type = "z"
            choices = JSONObject().apply {
                put("options", JSONArray().apply {
                    put(createSelectOptionJson(0, "请选择", true))
                    put(createSelectOptionJson(1, "请输入内容", false))
                    put(createSelectOptionJson(2, "请输入内容", false))
                    put(createSelectOptionJson(3, "请输入内容", false))
                })
            }.toString()
            css.height = 81
            properties.apply {
                formRelevant = createFormRelevant("下拉框")
            }
        }
    }

    // 创建选项json,select下拉选项
    private fun createSelectOptionJson(i: Int, label: String, isSelected: Boolean): JSONObject {
        // Uses value and selected keys, not id and default, so select-style and radio-style
        // widgets carry different option shapes in their choices JSON.
        return JSONObject().apply {
            put("value", i)
            put("label", label)
            put("selected", isSelected)
        }
    }

    // 投票统计
    private fun createVoteStatisticsElement(): ElementBean {
        // Counters start at zero: votedCount, participants and traffic as Long and trafficInit as
        // a BigInteger; each counter has its own title text.
        return createBaseInputElement().apply {
            name = "投票统计"
            content = "投票统计"
            trafficTitle = "访问量"
            votedCount = 0L
            votedCountTitle = "累计投票"
            participantsTitle = "参与选手"
            participants = 0L
            trafficInit = BigInteger("0")
            traffic = 0L
            type = "voteStatistic"
            // numberColor and textColor are white on the pink background, while the plain color
            // keeps #676767.
            css?.apply {
                height = 86
                backgroundColor = "#FF5A89"
                borderBottomLeftRadius = "0"
                borderBottomRightRadius = "0"
                borderColor = "#000000"
                borderRadius = "0"
                borderTopLeftRadius = "0"
                borderTopRightRadius = "0"
                borderWidth = "0"
                boxShadow = "0px 0px 0px rgba(0,0,0,0.5)"
                boxShadowDirection = "0"
                color = "#676767"
                numberColor = "#FFFFFF"
                textColor = "#FFFFFF"
                lineHeight = "1"
                opacity = "1"
                transform = "rotateZ(0deg)"
            }

        }
    }

    // 最高学历
    private fun createEducationElement(): ElementBean {
        // Seven education levels as plain options with seq 7 and none preselected, in a 288-high
        // box.
        return createBaseElement().apply {
            name = "您的最高学历"
            type = "5215"
            choices = JSONObject().apply {
                put("seq", 7)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "小学", false))
                    put(createOptionJson(2, "初中", false))
                    put(createOptionJson(3, "高中或中专", false))
                    put(createOptionJson(4, "大专", false))
                    put(createOptionJson(5, "大学本科", false))
                    put(createOptionJson(6, "研究生", false))
                    put(createOptionJson(7, "博士", false))
                })
            }.toString()
            css.height = 288
            properties.apply {
                formRelevant = createFormRelevant("您的最高学历")
                required = false
            }
        }
    }

    // 微信输入框
    private fun createWechatInputElement(): ElementBean {
        // WeChat input following the single-field input pattern with type 506.
        return createBaseInputElement().apply {
            name = "微信输入框"
            type = "506"
            title = "请填写微信号"
            properties.apply {
                placeholder = "请填写微信号"
                formRelevant = createFormRelevant("微信")
            }
        }
    }

    // 创建基础输入组件
    private fun createBaseInputElement(): ElementBean {
        // Template for inputs, votes and commerce fields. The type 507 is a default; every caller
        // here sets its own type, three of them to 507 again. Compared with createBaseElement it
        // has darker text, height 80, line height 1.5, and no option or title styles.
        return ElementBean().apply {
            type = "507"
            isInput = 1
            css = CssBean().apply {
                backgroundColor = "#ffffff"
                borderWidth = "1"
                borderRadius = "3"
                borderBottomLeftRadius = "3"
                borderBottomRightRadius = "3"
                borderTopLeftRadius = "3"
                borderTopRightRadius = "3"
                borderColor = "#CCD5DB"
                borderStyle = "solid"
                color = "#333333"
                fontSize = "14"
                height = 80
                width = 320
                left = 0
                lineHeight = "1.5"
                paddingLeft = "20px"
                paddingRight = "20px"
                paddingTop = "7px"
                paddingBottom = "7px"
                textAlign = "left"
            }
            // Adds a thank-you text, a submit title, a FormCheck and required false on top of the
            // default properties; callers that replace properties lose all of these.
            properties = createDefaultProperties().apply {
                text = "谢谢您的参与！"
                title = "提交"
                formCheck = createFormCheck()
                required = false
            }
        }
    }

    // 性别组件
    private fun createGenderElement(): ElementBean {
        // Two options, neither preselected, in a 112-high box on the choice template.
        return createBaseElement().apply {
            name = "性别组件"
            type = "5204"
            choices = JSONObject().apply {
                put("seq", 3)
                put("options", JSONArray().apply {
                    put(createOptionJson(1, "男", false))
                    put(createOptionJson(2, "女", false))
                })
            }.toString()
            css.height = 112
            properties.apply {
                formRelevant = createFormRelevant("性别")
            }
        }
    }

    // 横向填空
    private fun createBlankHorizontallyElement(): ElementBean {
        // Horizontal blank question on the input template; fillInputType is set inside apply on
        // the new FormRelevant before it is assigned.
        return createBaseInputElement().apply {
            name = "横向填空"
            type = "5213"
            title = "横向填空"
            properties.apply {
                placeholder = "横向填空"
                formRelevant = createFormRelevant("横向填空").apply {
                    // 填空框样式：下划线
                    fillInputType = "underline"
                }
                required = false
                formCheck = createFormCheck()
            }
            // Each of the three entries comes from createFilledOptionJson with score 1, so every
            // entry also carries its own fills layout block.
            choices = JSONObject().apply {
                put("seq", 3) // 3个填空项
                put("options", JSONArray().apply {
                    put(createFilledOptionJson(1, "姓名", 1))
                    put(createFilledOptionJson(2, "年龄", 1))
                    put(createFilledOptionJson(3, "联系方式", 1))
                })
            }.toString()
            css?.apply {
                lineHeight = "1.2"
                height = 107
                paddingTop = "8px"
                paddingBottom = "16px"
            }
        }
    }

    // 创建选项json,填空项选项
    private fun createFilledOptionJson(i: Int, label: String, score: Int): JSONObject {
        // Per-blank layout block: hLine and lLine start at 0 and css gives each blank a width of
        // 63px, stored as a string with its unit.
        return JSONObject().apply {
            put("id", i)
            put("label", label)
            put("score", score)
            put("fills", JSONObject().apply {
                put("hLine", 0)
                put("lLine", 0)
                put("css", JSONObject().apply {
                    put("width", "63px")
                })
            })
        }
    }

    // 身份证号输入框
    private fun createIdNumInputElement(): ElementBean {
        // Keeps type 507 like the custom and text inputs, so this field differs from them only in
        // name, title, placeholder and heading.
        return createBaseInputElement().apply {
            name = "身份证号输入框"
            type = "507"
            title = "请填写身份证号"
            properties.apply {
                placeholder = "请填写身份证号"
                formRelevant = createFormRelevant("身份证")
            }
        }
    }

    // 创建图片元素
    private fun createImageElement(): ElementBean {
        // Image element built from a bare ElementBean, with no border width and no input flag; the
        // box is 320 by 160 with zero padding.
        return ElementBean().apply {
            name = "图片组件"
            type = "4"
            css = CssBean().apply {
                borderStyle = "solid"
                color = "#676767"
                height = 160
                left = 0
                width = 320
                paddingLeft = "0px"
                paddingRight = "0px"
                paddingTop = "0px"
                paddingBottom = "0px"
            }
            // imgStyle matches the box at 320 by 160 with zero margins, and src starts as an empty
            // string.
            properties = createDefaultProperties().apply {
                imgStyle = ImgStyleBean().apply {
                    width = 320
                    height = 160
                    marginLeft = 0
                    marginTop = 0
                }
                src = ""
            }
        }
    }

    // 图片投票组件
    private fun createImageVoteElement(): ElementBean {
        // Image vote on the input template with height 398; createBigImageVoteElement builds on
        // this and replaces its formRelevant.
        return createBaseInputElement().apply {
            name = "图片投票组件"
            type = "imageVote"
            title = "图片投票"
            css?.apply {
                height = 398
            }
            properties.apply {
                formCheck = createFormCheck()
                formRelevant = createFormRelevant("图片投票").apply {
                    voteSettings = VoteSettings().apply {
                        // arrayType multiple here, while the text, big-image and video votes use
                        // single; chooseModal stays single in all four, with seq 4 and four items.
                        arrayType = "multiple"
                        chooseModal = "single"
                        isIsMulti = false
                        seq = 4
                        isShowResult = true
                        type = "option"
                        collations = arrayListOf<VoteSettings.Collations>().apply {
                            VoteSettings.Collations().also {
                                it.name = "default"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "hottest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "latest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                        }
                        groupsList = arrayListOf()
                        // All four items share one default image in cover, with labels numbered
                        // from the index.
                        list = arrayListOf<VoteSettings.VoteItem>().apply {
                            // 图片选项，有一张默认图片，有选项内容
                            val defaultImage = "https://static.example/app/child-like/toupiao1.png"
                            add(createVoteItem(1, defaultImage))
                            add(createVoteItem(2, defaultImage))
                            add(createVoteItem(3, defaultImage))
                            add(createVoteItem(4, defaultImage))
                        }
                    }
                }
            }
        }
    }

    // 文字输入框（不带提示未入）
    private fun createTextInputElement(): ElementBean {
        // Plain text input with empty title and placeholder and type 507.
        return createBaseInputElement().apply {
            name = "输入框"
            type = "507"
            title = ""
            properties.apply {
                placeholder = ""
                formRelevant = createFormRelevant("输入框")
            }
        }
    }

    fun createInputVoteItem(id: Int, inputContent: String): VoteSettings.VoteItem {
        // Public builder where the caller supplies id and content; unlike createVoteItem it leaves
        // cover empty and puts a fixed default image into src.
        return VoteSettings.VoteItem().apply {
            this.id = id
            cover = ""
            content = inputContent
            src = "https://static.example/app/child-like/toupiao1.png"
            des = ""
        }
    }

    // 生成随机标识符
    fun generateId(): Long {
        // Draws a nine-digit number in 100,000,000..999,999,999 and multiplies it by 10, so ids
        // are ten-digit Longs ending in 0, from 1,000,000,000 to 9,999,999,990. For example
        // nextInt returning 23,456,789 gives 123,456,789 and then 1,234,567,890. No check against
        // ids already in use is made here.
        val min = 100_000_000
        val max = 999_999_999
        // The sum stays in Int range, since its maximum is 999,999,999; multiplying by 10L then
        // widens to Long before the product could overflow Int. A new Random is created on every
        // call.
        return (min + Random().nextInt(max - min + 1)) * 10L
    }

    // 创建选项json,填空项选项
    fun createScoredOptionJson(i: Int, label: String, score: Int): JSONObject {
        // Option shape with id, label and score only, used for the multi-blank entries.
        return JSONObject().apply {
            put("id", i)
            put("label", label)
            put("score", score)
        }
    }

    // 商品默认配置
    fun createProductSettings(): ProductSettingsBean {
        // Positional arguments to the ProductSettingsBean constructor; their meaning is defined by
        // that class, so the order must match its parameter list.
        return ProductSettingsBean(1, null, false, true, true)
    }

    // 默认配置
    fun createDefaultProperties(): PropertiesBean {
        // Every call makes a new PropertiesBean and a new one-entry anim list, so elements can
        // change their animation without affecting others.
        return PropertiesBean().apply {
            initType = 1
            zoom = "11"
            // The single animation has countNum 1, no delay or interval, duration 1.0 and type
            // "4".
            anim = arrayListOf(AnimSubBean().apply {
                countNum = 1
                delay = 0.0
                duration = 1.0
                interval = 0.0
                type = "4"
            })
        }
    }

    // 视频
    fun createVideoElement(): ElementBean {
        // Same layout pattern as the image element at 320 by 180, with a black background and
        // border.
        return ElementBean().apply {
            name = "视频"
            type = "o"
            css = CssBean().apply {
                borderStyle = "solid"
                backgroundColor = "rgba(0,0,0)"
                borderColor = "rgba(0,0,0,1)"
                color = "#676767"
                height = 180
                left = 0
                width = 320
                paddingLeft = "0px"
                paddingRight = "0px"
                paddingTop = "0px"
                paddingBottom = "0px"
            }
            // A default cover path is set while src stays empty; imgStyle matches the 320 by 180
            // box.
            properties = createDefaultProperties().apply {
                cover = "//assets.example/fe/images/default-b6991a.svg"
                imgStyle = ImgStyleBean().apply {
                    width = 320
                    height = 180
                    marginLeft = 0
                    marginTop = 0
                }
                src = ""
            }
        }
    }

    // 视频投票组件
    fun createVideoVoteElement(): ElementBean {
        // Video vote on the input template with height 654; unlike the text and image votes,
        // isShowResult is false.
        return createBaseInputElement().apply {
            name = "视频投票"
            type = "videoVote"
            title = "视频投票"
            css?.apply {
                height = 654
            }
            properties.apply {
                formCheck = createFormCheck()
                formRelevant = createFormRelevant("视频投票").apply {
                    voteSettings = VoteSettings().apply {
                        arrayType = "single"
                        chooseModal = "single"
                        isIsMulti = false
                        seq = 3
                        isOpenAdaption = false // 是否开启自适应容器
                        isShowResult = false
                        type = "option"
                        collations = arrayListOf<VoteSettings.Collations>().apply {
                            VoteSettings.Collations().also {
                                it.name = "default"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "hottest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                            VoteSettings.Collations().also {
                                it.name = "latest"
                                it.isOpen = true
                                it.isRandomSort = false
                                add(it)
                            }
                        }
                        groupsList = arrayListOf()
                        list = arrayListOf<VoteSettings.VoteItem>().apply {
                            // 选项按视频封面的尺寸比例设置
                            val defaultImage =
                                    "o_1df84vcsv1bve111bat3efa1laj12.svg"
                            // scale is 69.0 / 39.0, about 1.769, computed in Double and passed
                            // unchanged to every item.
                            var scale = 69.0 / 39.0
                            add(createRatioVoteItem(1, defaultImage, scale))
                            add(createRatioVoteItem(2, defaultImage, scale))
                            add(createRatioVoteItem(3, defaultImage, scale))
                        }
                    }
                }
            }
        }
    }

    // 比例选项
    fun createRatioVoteItem(i: Int, itemCover: String, scale: Double): VoteSettings.VoteItem {
        // Same as createVoteItem plus a ratio field; content is built from the index, so i = 2
        // gives the second option label.
        return VoteSettings.VoteItem().apply {
            id = i
            cover = itemCover
            content = "选项$i"
            src = ""
            des = ""
            ratio = scale
        }
    }

    // 创建投票项
    fun createVoteItem(i: Int, itemCover: String): VoteSettings.VoteItem {
        // content comes from the index through string templating, for example i = 3 gives the
        // third option label; src and des start empty.
        return VoteSettings.VoteItem().apply {
            id = i
            cover = itemCover
            content = "选项$i"
            src = ""
            des = ""
        }
    }

    // 创建零件
    fun createElement(formWidgetType: FormWidgetType): ElementBean {
        // The when is an expression with no else branch, so the compiler requires a branch for
        // every FormWidgetType constant; adding a constant without a builder here fails to
        // compile.
        return when (formWidgetType) {

            TYPE_TITLE -> createTitleElement() // 标题

            TYPE_TEXT -> createTextElement() // 文本

            TYPE_IMAGE -> createImageElement() // 图片

            TYPE_NAME -> createNameInputElement() // 姓名输入框

            TYPE_PHONE -> createPhoneInputElement() // 手机号输入框

            TYPE_GENDER -> createGenderElement() // 性别组件

            TYPE_MAIL -> createMailInputElement() // 邮箱输入框

            TYPE_ID_NUM -> createIdNumInputElement() // 身份证号输入框

            TYPE_ADDRESS -> createAddressInputElement() // 地址输入框

            TYPE_SMS_VERIFICATION -> createSmsVerificationElement() // 短信验证

            TYPE_UP_UPLOAD_FILE -> createUploadFileElement() // 上传文件

            TYPE_VIDEO_VOTING -> createVideoVoteElement() // 视频投票组件

            TYPE_DROP_DOWN -> createDropdownElement() // 下拉组件

            TYPE_RADIO -> createRadioElement() // 单选组件

            TYPE_CHECK -> createCheckboxElement() // 多选组件

            TYPE_INPUT -> createTextInputElement() // 文字输入框（不带提示未入）

            TYPE_CUSTOMISE_INPUT -> createCustomInputElement() // 自定义输入框

            TYPE_SUBMIT -> createSubmitButtonElement() // 提交

            TYPE_BACKGROUND -> createBackgroundElement() // 背景

            TYPE_WE_CHAT -> createWechatInputElement() // 微信输入框

            TYPE_QQ -> createQqInputElement() // QQ输入框

            TYPE_AGE_SCOPE -> createAgeRangeElement() // 您的年龄段

            TYPE_PROVINCE_CITY -> createProvinceCityElement() // 省市区组件

            TYPE_TIME -> createTimeElement() // 时间组件

            TYPE_DATE -> createDateElement() // 日期组件

            TYPE_LOCATION -> createLocationElement() // 位置组件

            TYPE_SCORE_RADIO -> createScoreRadioElement() // 评分单选

            TYPE_SCORE_CHECK -> createScoreCheckboxElement() // 评分多选

            TYPE_SCORE -> createScoreElement() // 评分组件

            TYPE_VOTE_TEXT -> createTextVoteElement() // 文字投票

            TYPE_VOTE_IMAGE -> createImageVoteElement() // 图片投票

            TYPE_VOTE_IMAGE_BIG -> createBigImageVoteElement() // 大图投票

            TYPE_NOTE -> createNoteElement() // 便签组件

            TYPE_PROFESSION -> createProfessionElement() // 您目前所处行业

            TYPE_REVENUE -> createRevenueElement() // 您的个人月收入

            TYPE_EDUCATION -> createEducationElement() // 您的最高学历

            TYPE_SINGLE_BLANK_INPUT -> createSingleBlankElement() // 单项填空

            TYPE_MULTIPLE_BLANK_INPUT -> createMultiBlankElement() // 多项填空

            TYPE_SHORT_ANSWER_QUESTIONS -> createShortAnswerElement() // 简答题

            TYPE_QR_CODE_IMAGE -> createQrCodeImageElement() // 带二维码的图片组件

            TYPE_BLANK_HORIZONTALLY -> createBlankHorizontallyElement() // 横向填空

            TYPE_FORM_SPONSOR -> createSponsorElement() // 赞助商

            COUNTDOWN_VOTING -> createCountdownElement() // 投票倒计时器

            VOTING_STATISTICS -> createVoteStatisticsElement() // 投票统计

            TYPE_INTERACTIVE_VIDEO -> createVideoElement() // 视频组件

            TYPE_FORM_COMMODITY -> createCommodityElement() // 商品

            TYPE_FORM_COMMODITY_BUY_ADDRESS -> createBuyerAddressElement() // 收货地址

            TYPE_FORM_COMMODITY_BUYER_NAME -> createBuyerNameElement() // 购买人

            TYPE_FORM_COMMODITY_BUY_PHONE -> createBuyerPhoneElement() // 购买人手机

            TYPE_FORM_COMMODITY_ADDRESS_REMARK -> createBuyerRemarkElement() // 购买人留言

            TYPE_FORM_CUSTOMER_SERVICE -> createCustomerServiceElement() // 客服组件
        }.apply {
            // Runs after the chosen builder, so arrIndex and id set here override anything a
            // builder set; arrIndex copies the enum constant's value.
            arrIndex = formWidgetType.value
            // Each createElement call draws a new id from generateId, so two elements of the same
            // type still get separate ids unless the random draw repeats.
            setId(generateId())
        }
    }

    // 表单属性校验
    fun createFormCheck(): FormCheck {
        // Both min and max checks start unchecked; each call returns new CheckBean objects, which
        // matters because several builders replace the template's FormCheck with a fresh one.
        return FormCheck().apply {
            min = FormCheck.CheckBean().apply {
                checked = false
            }
            max = FormCheck.CheckBean().apply {
                checked = false
            }
        }
    }

    // 搜集型组件通用属性
    fun createFormRelevant(t: String): FormRelevant {
        // Builds the two text blocks around a collecting widget: des is hidden with display none
        // and height 0, and title is a bold 14-size block 27 high. Callers attach options,
        // scoreSettings, voteSettings or productSettings to the returned object, and a few then
        // change title.css.height.
        return FormRelevant().also {
            it.des = FormRelevant.RelevantBean().apply {
                css = CssBean().apply {
                    color = "#666666"
                    display = "none"
                    fontSize = "12"
                    fontWeight = "normal"
                    height = 0
                    lineHeight = "1.4"
                    paddingBottom = "8px"
                    textAlign = "left"
                }
                content = ""
            }

            // The title block gets darker #333333 text and display block, unlike the hidden
            // description above.
            it.title = FormRelevant.RelevantBean().apply {
                css = CssBean().apply {
                    color = "#333333"
                    display = "block"
                    fontSize = "14"
                    fontWeight = "bold"
                    height = 27
                    lineHeight = "1.4"
                    paddingBottom = "8px"
                    textAlign = "left"
                }
                // this refers to the RelevantBean from apply, so t becomes the title's content; an
                // empty t gives an empty heading.
                this.content = t
            }
        }
    }

    /**
     * 表单活动结束时间
     */
    fun createEndTimestamp(): String {
        // Computes an end time from the current clock; the result depends on the device's default
        // time zone.
        val currentTimeMillis = System.currentTimeMillis()
        val oneDayMillis = 24 * 60 * 60 * 1000
        // Integer division by one day floors to midnight UTC of the current UTC date; oneDayMillis
        // is an Int and is widened to Long here.
        val startOfDayMillis = (currentTimeMillis / oneDayMillis) * oneDayMillis
        // rawOffset is the zone's standard offset from UTC and does not include daylight saving.
        val timeZoneOffsetMillis = TimeZone.getDefault().rawOffset
        // Example: with currentTimeMillis 100,000,000 and rawOffset 28,800,000, startOfDayMillis
        // is 86,400,000, subtracting the offset gives 57,600,000, and adding one day gives
        // 144,000,000.
        val startOfTodayTimestamp = startOfDayMillis - timeZoneOffsetMillis + oneDayMillis
        // Adds six more days, 518,400,000 ms, which fits in Int before being added to the Long;
        // continuing the example the result is the string 662400000.
        return (startOfTodayTimestamp + 24 * 60 * 60 * 1000 * 6).toString()
    }

}
