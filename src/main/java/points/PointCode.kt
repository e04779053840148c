/*
 * Each result carries its on-screen text. The five E codes show their code in that text, and
 * DEFAULT asks the user to retry later.
 */
package points

/** The result of a point grant (PointActivity), with the text shown for it. */
enum class PointCode(@JvmField val message: String) {
    SUCCESS("ポイントを付与しました"),
    E9750("ポイントを付与できませんでした（E9750）"),
    E9751("ポイントを付与できませんでした（E9751）"),
    E9752("ポイントを付与できませんでした（E9752）"),
    E9753("ポイントを付与できませんでした（E9753）"),
    E9754("ポイントを付与できませんでした（E9754）"),
    DEFAULT("ポイントを付与できませんでした。時間をおいて再度お試しください")
}
