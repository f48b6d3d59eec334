/*
 * Builds the default ElementBean for each form and content widget the editor can insert, chosen by
 * LpWidgetType. createElement is the entry point: it sends the type to a private builder and then
 * stamps a random id, so only elements made through it carry an id. Most input builders start from
 * one of two shared templates, a single-line input or a choice box, and then override the name,
 * type, title, size and FormRelevant label block. Choice widgets store their options as a JSON
 * string in choices. Every builder creates fresh beans on each call, so a caller may change the
 * result without touching other elements.
 */
package cn.talbenia.eqxiu.module.editor.h5s.common

import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_CHECK
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_DROP_DOWN
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_FORM_SUBMIT
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_IMAGE
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_INPUT_MULTILINE_TEXT
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_INPUT_SINGLE_LINE
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_LP_SMS_VERIFICATION
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_MAIL
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_MAP
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_NAME
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_PHONE
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_QQ
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_RADIO
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_TEXT
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_TITLE
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_VIDEO
import cn.talbenia.eqxiu.lib.common.constants.LpWidgetType.TYPE_WECHAT
import cn.talbenia.eqxiu.lib.common.domain.h5s.AnimSubBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.CssBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.ElementBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormCheck
import cn.talbenia.eqxiu.lib.common.domain.h5s.FormRelevant
import cn.talbenia.eqxiu.lib.common.domain.h5s.ImgStyleBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.OptionStyle
import cn.talbenia.eqxiu.lib.common.domain.h5s.OwnerCss
import cn.talbenia.eqxiu.lib.common.domain.h5s.PropertiesBean
import cn.talbenia.eqxiu.lib.common.domain.h5s.TitleStyle

import java.util.Random

import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description 表单组件工厂类
 */
@Suppress("LocalVariableName", "MemberVisibilityCanBePrivate")
object FormWidgetFactory {

  /**
   * 生成组件ID
   */
  fun generateId(): Long = (Random().nextInt(900_000_000) + 100_000_000).toLong() * 10

  /**
   * 默认属性
   */
  @Suppress("DuplicatedCode")
  fun createDefaultProperties(): PropertiesBean {
    // Each call returns a new PropertiesBean with a new one-item anim list, so builders that chain
    // apply onto it can change fields without affecting other elements.
    return PropertiesBean().apply {
      initType = 1
      zoom = "11"
      overlayElement = true// 可以再次覆写上去
      scratch = false
      anim = listOf(
        AnimSubBean().apply {
          type = "4"
          countNum = 1
          interval = 0.0
          duration = 1.0
          delay = 0.0
        }
      )
    }
  }

  /**
   * 生成表单组件
   * @param formWidgetType LpWidgetType 表单组件类型
   */
  fun createElement(formWidgetType: LpWidgetType): ElementBean {
    // Any LpWidgetType without a case here falls back to the image builder instead of throwing.
    val element = when (formWidgetType) {
      TYPE_TITLE -> createTitleElement()
      TYPE_TEXT -> createTextElement()
      TYPE_IMAGE -> createImageElement()
      TYPE_NAME -> createNameElement()
      TYPE_PHONE -> createPhoneElement()
      TYPE_MAIL -> createMailElement()
      TYPE_WECHAT -> createWechatElement()
      TYPE_QQ -> createQqElement()
      TYPE_FORM_SUBMIT -> createSubmitElement()
      TYPE_INPUT_SINGLE_LINE -> createSingleLineTextElement()
      TYPE_INPUT_MULTILINE_TEXT -> createMultilineElement()
      TYPE_RADIO -> createRadioElement()
      TYPE_CHECK -> createCheckElement()
      TYPE_DROP_DOWN -> createDropDownElement()
      TYPE_MAP -> createMapElement()
      TYPE_LP_SMS_VERIFICATION -> createSmsVerificationElement()
      TYPE_VIDEO -> createVideoElement()
      else -> createImageElement()
    }
    // The id is set here rather than in the builders, so the private builders return beans with no
    // id. generateId draws 0..899,999,999 and adds 100,000,000 to get a nine-digit Int. It then
    // widens to Long and multiplies by 10, giving 1,000,000,000 to 9,999,999,990, always ending in
    // 0. Widening before the multiply matters because 9,999,999,990 does not fit in an Int.
    element.setId(generateId())
    return element
  }

  /**
   * 创建提交按钮
   */
  private fun createSubmitElement(): ElementBean =
    createSingleLineElement().apply {
      // Inherits the single-line template's border, width, position and formCheck, then replaces
      // the type, the colours and the height (36 instead of 39).
      name = "提交按钮"
      type = TYPE_FORM_SUBMIT.value
      css.backgroundColor = "#FF5A89"
      css.color = "#ffffff"
      css.height = 36
      properties.title = "提交"
    }

  /**
   * 单行文本组件
   */
  private fun createSingleLineTextElement(): ElementBean =
    createSingleLineElement().apply {
      // Keeps the template's TYPE_INPUT_SINGLE_LINE type; both parts of the hidden relevant block
      // have display none and height 0.
      name = "单行文本"
      title = "单行文本"
      properties.title = "单行文本"
      properties.placeholder = "单行文本"
      properties.formRelevant = createHiddenRelevant("单行文本")
    }

  /**
   * 多行文本
   */
  private fun createMultilineElement(): ElementBean =
    createSingleLineElement().apply {
      name = "多行文本"
      // Same template as the single-line input, with the type switched and the height raised from
      // 39 to 105.
      type = TYPE_INPUT_MULTILINE_TEXT.value
      title = "多行文本"
      css.height = 105
      properties.title = "多行文本"
      properties.placeholder = "多行文本"
      properties.formRelevant = createHiddenRelevant("多行文本")
    }

  /**
   * 创建单选
   */
  private fun createRadioElement(): ElementBean =
    createChoiceBase().apply {
      name = "单项选择"
      title = "单项选择"
      type = TYPE_RADIO.value

      // Serialises to {"seq":3,"options":[{"id":1,"label":"选项1","default":false}, ...]}; seq
      // equals the highest option id, three options here, and no option starts selected.
      val choicesJson = JSONObject().apply {
        put("seq", 3)
        val options = JSONArray().apply {
          put(makeChoiceOption(1, "选项1", false))
          put(makeChoiceOption(2, "选项2", false))
          put(makeChoiceOption(3, "选项3", false))
        }
        put("options", options)
      }
      choices = choicesJson.toString()
      // createChoiceBase sets no properties, so a whole new PropertiesBean is assigned here.
      // Unlike the input templates, it shows its relevant title (display block, height 28) and
      // adds option and title styles.
      properties = createDefaultProperties().apply {
        formRelevant = createRelevant("单选")
        optionStyle = createOptionStyle()
        titleStyle = createTitleStyle()
      }
    }

  /**
   * 创建多选
   */
  private fun createCheckElement(): ElementBean =
    // 多项选择和单项选择样式几乎一样
    createChoiceBase().apply {
      name = "多项选择"
      title = "多项选择"
      type = TYPE_CHECK.value

      // Same option JSON as the radio builder; only the type, name and relevant label differ. The
      // two are separate copies, so a change to one does not reach the other.
      val choicesJson = JSONObject().apply {
        put("seq", 3)
        val options = JSONArray().apply {
          put(makeChoiceOption(1, "选项1", false))
          put(makeChoiceOption(2, "选项2", false))
          put(makeChoiceOption(3, "选项3", false))
        }
        put("options", options)
      }
      choices = choicesJson.toString()
      properties = createDefaultProperties().apply {
        formRelevant = createRelevant("多选")
        optionStyle = createOptionStyle()
        titleStyle = createTitleStyle()
      }
    }

  /**
   * 下拉菜单
   */
  private fun createDropDownElement(): ElementBean =
    createChoiceBase().apply {
      name = "单下拉框"
      title = "单下拉框"
      type = TYPE_DROP_DOWN.value
      val choicesJson = JSONObject().apply {
        // 下拉菜单的选项没有 seq
        val options = JSONArray().apply {
          // Drop-down options use value/label/selected keys instead of id/label/default. The first
          // entry has value 0 and is the only one selected, so the control starts on that prompt
          // entry.
          put(makeDropDownOption(0, "请选择", true))
          put(makeDropDownOption(1, "请输入内容", false))
          put(makeDropDownOption(2, "请输入内容", false))
          put(makeDropDownOption(3, "请输入内容", false))
        }
        put("options", options)
      }
      choices = choicesJson.toString()
      // Overrides the choice base height of 134 with 68; no option or title style is set for this
      // widget.
      css.height = 68
      properties = createDefaultProperties().apply {
        formRelevant = createRelevant("单下拉框")
      }
    }

  /**
   * 创建视频组件
   */
  @Suppress("DuplicatedCode")
  private fun createVideoElement(): ElementBean {
    // Built from a bare PropertiesBean rather than createDefaultProperties, so it carries no anim
    // list, initType or zoom. Its imgStyle repeats the 320 by 180 box of css.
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
      properties = PropertiesBean().apply {
        imgStyle = ImgStyleBean().apply {
          width = 320
          height = 180
          marginLeft = 0
          marginTop = 0
        }
      }
    }
  }

  /**
   * 创建地图
   */
  @Suppress("DuplicatedCode", "UNUSED_VARIABLE")
  private fun createMapElement(): ElementBean {
    return ElementBean().apply {
      name = "地图"
      // content here and properties.address below hold the same sample text, while lat and lng
      // give the default map point.
      content = "示例地点"
      type = TYPE_MAP.value
      css = CssBean().apply {
        backgroundColor = "#ffffff"
        borderWidth = "0"
        borderRadius = "0"
        borderBottomLeftRadius = "3"
        borderBottomRightRadius = "3"
        borderTopLeftRadius = "3"
        borderTopRightRadius = "3"
        borderRadiusPerc = "0"
        borderColor = "transparent"
        fontSize = "14"
        opacity = "1"
        lineHeight = "1.5"
        height = 270
        width = 288
        // Width 288 at left 16 leaves 16 on each side of the 320 width that the image and video
        // templates span; the input, choice and text templates use the same inset.
        left = 16
        color = "#333333"
        textAlign = "left"
      }
      properties = createDefaultProperties().apply {
        version = 0
        layout = "default"
        address = "示例地点"
        lat = 40.037287
        lng = 116.288227
      }
    }
  }

  /**
   * 创建验证码模板
   */
  @Suppress("UNUSED_VARIABLE")
  private fun createSmsVerificationElement(): ElementBean {
    // Unlike the other input builders, this one starts from a bare ElementBean rather than
    // createSingleLineElement. It therefore has no formCheck, no isInput and no border in css; its
    // border styling lives in ownerCss instead.
    return ElementBean().apply {
      css = CssBean().apply {
        width = 121
        height = 31
        left = 16
        color = "#333333"
        fontSize = "14"
        lineHeight = "1.5"
        paddingLeft = "0px"
        paddingRight = "0px"
        paddingTop = "0px"
        paddingBottom = "0px"
        textAlign = "justify"
        textDecoration = "none"
      }
      // properties must be assigned here before the properties.apply below, which changes this
      // same object.
      properties = createDefaultProperties()
      name = "验证码"
      type = "12"
      title = "手机号验证"
      properties.apply {
        val ownerCss = OwnerCss().apply {
          backgroundColor = "#fff"
          borderColor = "#CCD5DB"
          borderRadius = 3
          borderStyle = "solid"
          borderWidth = "1"
          color = "#333"
        }
        this.ownerCss = ownerCss
        // Marked required, whereas the single-line template sets required to false.
        required = true
        // Uses the verification relevant block: an empty hidden description and a visible title of
        // height 27.
        formRelevant = createVerificationRelevant("手机号验证")
      }
    }
  }

  /**
   * 创建表单 filedName
   */
  private fun createNameElement(): ElementBean =
    createSingleLineElement().apply {
      // Same template and hidden relevant block as the single-line text builder; only the type and
      // labels differ. The phone, mail, WeChat and QQ builders below follow the same pattern.
      name = "姓名"
      type = TYPE_NAME.value
      title = "姓名"
      properties.title = "姓名"
      properties.placeholder = "姓名"
      properties.formRelevant = createHiddenRelevant("姓名")
    }

  /**
   * 创建表单 filedName
   */
  private fun createPhoneElement(): ElementBean =
    createSingleLineElement().apply {
      name = "电话"
      type = TYPE_PHONE.value
      title = "电话"
      properties.title = "电话"
      properties.placeholder = "电话"
      properties.formRelevant = createHiddenRelevant("电话")
    }

  /**
   * 创建表单 filedName
   */
  private fun createMailElement(): ElementBean =
    createSingleLineElement().apply {
      name = "邮箱"
      type = TYPE_MAIL.value
      title = "邮箱"
      properties.title = "邮箱"
      properties.placeholder = "邮箱"
      properties.formRelevant = createHiddenRelevant("邮箱")
    }

  /**
   * 创建表单 filedName
   */
  private fun createWechatElement(): ElementBean =
    createSingleLineElement().apply {
      name = "微信"
      type = TYPE_WECHAT.value
      title = "微信"
      properties.title = "微信"
      properties.placeholder = "微信"
      properties.formRelevant = createHiddenRelevant("微信")
    }

  /**
   * 创建表单 filedName
   */
  private fun createQqElement(): ElementBean =
    createSingleLineElement().apply {
      name = "QQ"
      type = TYPE_QQ.value
      title = "QQ"
      properties.title = "QQ"
      properties.placeholder = "QQ"
      properties.formRelevant = createHiddenRelevant("QQ")
    }

  /**
   * 隐藏关联
   */
  private fun createHiddenRelevant(name: String): FormRelevant = FormRelevant().apply {
    // Both parts get empty content, display none and height 0, so no label text is produced for
    // the element.
    des = FormRelevant.RelevantBean().apply {
      content = ""
      css = CssBean().apply {
        color = "#666666" // 颜色
        display = "none" // 不在表单中展示
        fontSize = "12" // 一般小文字，12字即可
        fontWeight = "normal" // 不需要粗体文字
        height = 0
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }

    // This title style matches createRelevant's title except for display, height and content.
    title = FormRelevant.RelevantBean().apply {
      content = ""
      css = CssBean().apply {
        color = "#333333" // 颜色
        display = "none" // 不在表单中展示
        fontSize = "14" // 一般正常文字，14字即可
        fontWeight = "bold"
        height = 0
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }
  }

  /**
   * 关联
   */
  fun createRelevant(formWidgetName: String): FormRelevant = FormRelevant().apply {
    // Public, unlike the other relevant builders. The description stays hidden while the title is
    // shown, and both parts carry the widget name as their content.
    des = FormRelevant.RelevantBean().apply {
      content = formWidgetName
      css = CssBean().apply {
        color = "#666666" // 颜色
        display = "none" // 不在表单中展示
        fontSize = "12" // 一般小文字，12字即可
        fontWeight = "normal" // 不需要粗体文字
        height = 0
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }

    title = FormRelevant.RelevantBean().apply {
      content = formWidgetName
      css = CssBean().apply {
        color = "#333333" // 颜色
        display = "block" // 正常显示在表单中
        fontSize = "14" // 一般正常文字，14字即可
        fontWeight = "bold"
        height = 28 // 高度 正常文字高度
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }
  }

  /**
   * 关联
   */
  private fun createVerificationRelevant(formWidgetName: String): FormRelevant = FormRelevant().apply {
    // Differs from createRelevant in two ways: the description content is empty, and the title
    // height is 27 instead of 28.
    des = FormRelevant.RelevantBean().apply {
      content = ""
      css = CssBean().apply {
        color = "#666666" // 颜色
        display = "none" // 不在表单中展示
        fontSize = "12" // 一般小文字，12字即可
        fontWeight = "normal" // 不需要粗体文字
        height = 0
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }

    title = FormRelevant.RelevantBean().apply {
      content = formWidgetName
      css = CssBean().apply {
        color = "#333333" // 颜色
        display = "block" // 正常显示在表单中
        fontSize = "14" // 一般正常文字，14字即可
        fontWeight = "bold"
        height = 27 // 高度 正常文字高度
        lineHeight = "1.4"
        paddingBottom = "8px"
        textAlign = "left"
      }
    }
  }

  /**
   * 创建单行输入框模板
   */
  private fun createSingleLineElement(): ElementBean =
    ElementBean().apply {
      // Shared base for the submit, name, phone, mail, WeChat, QQ, single-line and multiline
      // builders. Most of them override the type afterwards, so this default type survives only
      // for plain single-line text.
      type = TYPE_INPUT_SINGLE_LINE.value
      isInput = 1
      css = CssBean().apply {
        backgroundColor = "#ffffff"
        borderWidth = "1"
        borderRadius = "3"
        borderBottomLeftRadius = "3"
        borderBottomRightRadius = "3"
        borderTopLeftRadius = "3"
        borderTopRightRadius = "3"
        borderRadiusPerc = "0"
        borderColor = "#FF5A89"
        borderStyle = "solid"
        fontSize = "14"
        opacity = "1"
        height = 39
        width = 288
        left = 16
        top = 10
        color = "#333333"
        paddingTop = "0px"
        paddingBottom = "0px"
        textAlign = "left"
      }
      properties = createDefaultProperties().apply {
        // Every derived element starts with these values. The input builders replace title with
        // their own label, while all of them keep text.
        text = "谢谢您的参与！"
        title = "提交"
        // formCheck gets min and max bounds that both start unchecked.
        formCheck = createFormCheck()
        required = false
      }
    }

  /**
   * 创建选择通用模板
   */
  private fun createChoiceBase(): ElementBean =
    ElementBean().apply {
      // Sets no type, name or properties. The radio, check and drop-down builders assign all
      // three, and each must assign properties because nothing else supplies it.
      isInput = 1
      css = CssBean().apply {
        backgroundColor = "#ffffff"
        borderWidth = "1"
        borderRadius = "3"
        borderBottomLeftRadius = "3"
        borderBottomRightRadius = "3"
        borderTopLeftRadius = "3"
        borderTopRightRadius = "3"
        borderColor = "#FF5A89"
        borderStyle = "solid"
        fontSize = "14"
        // Height 134 is kept by the radio and check widgets; the drop-down lowers it to 68.
        height = 134
        width = 288
        left = 16
        top = 10
        lineHeight = "1"
        textAlign = "left"
      }
    }

  /**
   * 选项标题样式
   */
  private fun createTitleStyle(): TitleStyle =
    TitleStyle().apply {
      // A new TitleStyle is made per call, so each choice element owns its own style object.
      backgroundColor = "#59c7f9"
      color = "#ffffff"
    }

  /**
   * 选项样式
   */
  private fun createOptionStyle(): OptionStyle =
    OptionStyle().apply {
      // A new OptionStyle is made per call, so elements never share one.
      borderBottomColor = "#59c7f9" // 颜色
      borderBottomStyle = "solid"
      borderBottomWidth = "1"
    }

  /**
   * 默认的 option 选项  JSONObject
   * @param value Int 数值
   * @param label String 描述
   * @param selected Boolean 是否是默认选中
   */
  private fun makeDropDownOption(value: Int, label: String, selected: Boolean): JSONObject =
    JSONObject().apply {
      // The keys are value, label and selected. makeChoiceOption uses id, label and default
      // instead, so the two shapes are not interchangeable.
      put("value", value)
      put("label", label)
      put("selected", selected)
    }

  /**
   * 默认的 option 选项  JSONObject
   * @param id Int id 序号 累计
   * @param label String 描述
   * @param default Boolean 是否默认选中
   */
  private fun makeChoiceOption(id: Int, label: String, default: Boolean): JSONObject =
    JSONObject().apply {
      // Used for radio and check options, whose ids start at 1 and match the seq written alongside
      // them.
      put("id", id)
      put("label", label)
      put("default", default)
    }

  /**
   * 创建表单
   */
  private fun createFormCheck(): FormCheck =
    FormCheck().apply {
      // Both bounds exist with checked false, so the check object is complete but neither bound is
      // switched on.
      min = FormCheck.CheckBean().apply {
        checked = false
      }
      max = FormCheck.CheckBean().apply {
        checked = false
      }
    }

  /**
   * 创建标题组件
   */
  private fun createTitleElement(): ElementBean =
    createTextElement().apply {
      // createTextElement always sets properties and css, so these safe calls do run. The element
      // keeps the text widget's name, type and content.
      properties?.apply {
        // 设置成 标题
        isTitle = true
      }
      css?.apply {
        // Only the font size, weight and alignment change; the height stays at 31.
        fontSize = "22"
        fontWeight = "bold"
        textAlign = "center"
      }
    }

  /**
   * 文本组件
   */
  private fun createTextElement(): ElementBean =
    ElementBean().apply {
      name = "文本组件"
      content = "请输入文字"
      type = TYPE_TEXT.value
      ver = "1.0.0"
      css = CssBean().apply {
        width = 288
        height = 31
        left = 16
        color = "#333333"
        fontSize = "14"
        lineHeight = "1.5"
        paddingLeft = "0px"
        paddingRight = "0px"
        paddingTop = "0px"
        paddingBottom = "0px"
        textAlign = "justify"
        textDecoration = "none"
      }
      // Uses the default properties unchanged; the title builder adds isTitle to this same object.
      properties = createDefaultProperties()
    }

  /**
   * 图片组件
   */
  @Suppress("DuplicatedCode")
  private fun createImageElement(): ElementBean =
    ElementBean().apply {
      name = "图片组件"
      type = TYPE_IMAGE.value
      css = CssBean().apply {
        borderStyle = "solid"
        color = "#333333"
        height = 160
        left = 0
        width = 320
        paddingLeft = "0px"
        paddingRight = "0px"
        paddingTop = "0px"
        paddingBottom = "0px"
      }
      // imgStyle matches css at 320 by 160, with zero margins placing the image at the element's
      // top-left.
      properties = createDefaultProperties().apply {
        imgStyle = ImgStyleBean().apply {
          width = 320 // img的宽度
          height = 160 // img的高度
          marginLeft = 0 // img的x坐标
          marginTop = 0 // img的y坐标
        }
        src = ""
      }
    }
}
