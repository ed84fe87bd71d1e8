package unnamed

object SingletonHolder
