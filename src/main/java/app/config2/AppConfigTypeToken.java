/*
 * Fixes TypeToken's type argument to AppConfig, so getType() yields that type for AppStateStore's
 * JSON parsing.
 */
package app.config2;

import cn.talbenia.eqxiu.lib.common.domain.AppConfig;

import com.google.gson.reflect.TypeToken;

public final class AppConfigTypeToken extends TypeToken<AppConfig> {
}
