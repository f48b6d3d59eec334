package app.duration

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * 按时间单位换算时长
 */
fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
