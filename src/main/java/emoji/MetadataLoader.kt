package emoji

interface MetadataLoader {
    fun load(callback: LoadCallback)
}
