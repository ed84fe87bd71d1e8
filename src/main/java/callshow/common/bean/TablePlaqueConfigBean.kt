package callshow.common.bean

/** One entry of the guide's remote configuration: the function type switches a guide feature. */
class TablePlaqueConfigBean {
    var functionType: Int = 0
}
