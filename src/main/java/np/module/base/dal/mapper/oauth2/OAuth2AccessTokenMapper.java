/*
 * Looks up stored OAuth2 access tokens by their token value or by the refresh token they carry.
 */
package np.module.base.dal.mapper.oauth2;

import java.util.List;

import np.framework.mybatis.core.mapper.BaseMapperX;
import np.module.base.dal.dataobject.oauth2.OAuth2AccessTokenDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OAuth2AccessTokenMapper extends BaseMapperX<OAuth2AccessTokenDO> {

    default OAuth2AccessTokenDO selectByAccessToken(String accessToken) {
        return selectOne(OAuth2AccessTokenDO::getAccessToken, accessToken);
    }

    /**
     * Returns a list because several access token rows can carry the same refresh token.
     */
    default List<OAuth2AccessTokenDO> selectListByRefreshToken(String refreshToken) {
        return selectList(OAuth2AccessTokenDO::getRefreshToken, refreshToken);
    }

}
