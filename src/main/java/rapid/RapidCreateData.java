package rapid;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.talbenia.eqxiu.lib.common.domain.RapidCreateBean;

/**
 * The kinds of form that can be created in one step, with their biz types.
 */
public class RapidCreateData {

    /**
     * Banner targets open these by position: vote, sign-up, questionnaire, picture-text,
     * appointment. The sample category of each is its biz type.
     */
    public static class Defaults {
        public static final List<RapidCreateBean> beans = Collections.unmodifiableList(Arrays.asList(
                new RapidCreateBean("投票", 103, 103),
                new RapidCreateBean("报名", 104, 104),
                new RapidCreateBean("问卷", 102, 102),
                new RapidCreateBean("图文", 101, 101),
                new RapidCreateBean("预约", 105, 105)));
    }
}
